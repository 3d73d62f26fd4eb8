package unnamed

/** Holds the app's callback that SDK modules ask for app state and navigation. */
object BridgeManager {
    interface BridgeCallback {
        fun isDebug(): Boolean
        fun isPrivacyReady(): Boolean
        fun channelName(): String
        fun getVersionName(): String
        fun onPreInit()
        fun trackStart()
        fun openIcpRecord()
        fun logout()
        fun navigateToLogin()
        fun navigateToRegister()
    }

    @Volatile
    var callback: BridgeCallback? = null
        private set

    @JvmStatic
    fun register(callback: BridgeCallback) {
        this.callback = callback
    }
}
