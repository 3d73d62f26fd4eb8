package unnamed

import android.app.Application

/**
 * Set-up of the analytics and commercial SDKs. No such SDK is in this build, so each step records
 * that it ran (pre-init before consent, full init after it).
 */
object SdkInitializer {
    @Volatile
    var preInitialized = false
        private set
    @Volatile
    var initialized = false
        private set
    @Volatile
    var commercialInitialized = false
        private set

    @JvmStatic
    fun preInit(application: Application, supported: Boolean) {
        preInitialized = true
        Logger.d("SdkInitializer", "preInit, device id supported: $supported")
    }

    @JvmStatic
    fun init(application: Application) {
        initialized = true
        Logger.d("SdkInitializer", "init")
    }

    @JvmStatic
    fun initCommercial(application: Application, onDone: () -> Unit) {
        commercialInitialized = true
        onDone()
    }
}
