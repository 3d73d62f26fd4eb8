package unnamed

/** The app's event bus under another name: posts go to [EventBus], where the pages observe them. */
class RxBus private constructor() {

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getInstance(): RxBus = instance
    }
}
