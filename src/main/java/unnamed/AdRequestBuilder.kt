package unnamed

import android.view.ViewGroup

/** Options of an ad request: the container a shown ad goes into, and a tag for reports. */
class AdRequestBuilder {
    var adContainer: ViewGroup? = null
        private set
    var adTag: String = ""
        private set

    fun setAdContainer(container: ViewGroup) {
        adContainer = container
    }

    fun setAdTag(tag: String) {
        adTag = tag
    }
}
