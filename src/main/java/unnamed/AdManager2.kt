package unnamed

import android.app.Activity
import com.brimelor.base.ad.AdTag

/**
 * Stand-in for the ad manager over the ad SDKs (helper i5 brings the real one): no ad SDK is
 * linked, so no ad ever fills; a load ends at once as an ad that closed, and callers go on.
 */
class AdManager2 private constructor(val adTag: AdTag) {

    private var listener: AdListener2? = null
    private var adContainer: AdContainer? = null

    class Builder(private val adTag: AdTag) {
        private var listener: AdListener2? = null
        private var adContainer: AdContainer? = null

        fun enableTimeout(): Builder = this

        fun enableShowOnLoad(): Builder = this

        fun withDefaults(): Builder = this

        fun configure(): Builder = this

        fun setAdContainer(adContainer: AdContainer?): Builder {
            this.adContainer = adContainer
            return this
        }

        fun setListener(listener: AdListener2?): Builder {
            this.listener = listener
            return this
        }

        fun build(): AdManager2 = AdManager2(adTag).also {
            it.listener = listener
            it.adContainer = adContainer
        }
    }

    fun setListener(listener: AdListener2?): AdManager2 {
        this.listener = listener
        return this
    }

    fun prepare(): AdManager2 = this

    fun setUseTimeout(): AdManager2 = this

    fun show(activity: Activity) = loadAd(activity)

    fun load(activity: Activity) = loadAd(activity)

    fun loadAd(activity: Activity) {
        listener?.onAdClosed(this)
    }

    fun showAd(activity: Activity, adContainer: AdContainer? = null) {
        listener?.onAdClosed(this)
    }
}
