package unnamed

internal class EmptyContextImpl private constructor() : ContextBase()
