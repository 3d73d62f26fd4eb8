package unnamed

/** The splash ad's state: when one was last shown, and whether the last one was closed. */
class AdStateStore {
    companion object {
        @Volatile
        private var lastSplashAdShowTime: Long = 0L

        @Volatile
        private var splashAdClosed: Boolean = false

        fun setLastSplashAdShowTime(time: Long) {
            lastSplashAdShowTime = time
        }

        fun setSplashAdClosed(closed: Boolean) {
            splashAdClosed = closed
        }

        fun isSplashAdShown(): Boolean = lastSplashAdShowTime > 0L
    }
}
