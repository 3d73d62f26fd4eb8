package unnamed

/** An event posted on [RxBus]: its code and an optional payload. */
class BusEvent<T>(val code: Int, val data: T? = null)
