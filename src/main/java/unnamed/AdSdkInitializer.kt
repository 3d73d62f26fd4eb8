package unnamed

import android.app.Application

/**
 * Stand-in for the ad SDKs' set-up (no ad SDK is linked; helper i5 brings the ad layer).
 */
object AdSdkInitializer {
    fun init(application: Application) {}
}
