package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Loads and shows one ad of a product id. No ad SDK is in this build, so a load ends in
 * onAdFailed (on the main thread) and there is never an ad to show.
 */
class AdLoader(private val activity: Activity, private val config: AdProductConfig) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AdListener? = null
    private var destroyed = false

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun load() {
        handler.post {
            if (!destroyed) listener?.onAdFailed("no ad source for " + config.productId)
        }
    }

    fun show(activity: Activity) {
        AdLogger.warn("AdLoader", "no ad loaded for " + config.productId)
    }

    fun destroy() {
        destroyed = true
        handler.removeCallbacksAndMessages(null)
    }
}
