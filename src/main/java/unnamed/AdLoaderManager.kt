package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Loads and shows one ad of a product id. No ad SDK is in this build, so a load ends in
 * onAdFailed (on the main thread) and there is never an ad to show.
 */
class AdLoaderManager(
    private val context: Context,
    private val config: AdRequestConfig,
    private val request: AdRequestBuilder,
    private val listener: AdListenerAdapter
) {
    private val handler = Handler(Looper.getMainLooper())
    private var destroyed = false

    fun prepare() {
        AdLogger.log(request.adTag, "prepare ad " + config.productId)
    }

    fun load() {
        handler.post {
            if (!destroyed) listener.onAdFailed("no ad source for " + config.productId)
        }
    }

    fun show(activity: Activity) {
        AdLogger.warn(request.adTag, "no ad loaded for " + config.productId)
    }

    fun destroy() {
        destroyed = true
        handler.removeCallbacksAndMessages(null)
    }
}
