package unnamed

/** An event posted on [RxBus]: its code and an optional payload. */
class BusEvent<T> @JvmOverloads constructor(val code: Int, val data: T? = null)
