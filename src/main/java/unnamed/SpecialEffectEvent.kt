package unnamed

/** Asks the main screen to show a tab (by tab type), one of its child pages, and a category. */
class SpecialEffectEvent(val tabType: Int, val childIndex: Int, val classifyId: String?)
