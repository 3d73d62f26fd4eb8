package unnamed

import android.view.ViewGroup

/**
 * The ad statistics of the second shell's ad layer: which full-screen ads are on screen now
 * ([AdManager2] records each show and close).
 */
object AdStatistics {
    private val showing = LinkedHashSet<String>()

    fun init() {}

    /** 把列表项里放广告的视图包成广告容器 */
    fun wrapContainer(container: ViewGroup): AdContainer = AdContainer().apply { setContainerView(container) }

    fun recordShow(adId: String, adManager: AdManager2) {
        showing.add(adId)
    }

    fun recordClose(adId: String) {
        showing.remove(adId)
    }
}
