package unnamed

/** A message on the app's event bus: its code and an optional payload. */
class Event(val code: Int, val data: Any? = null)
