package unnamed

/**
 * The ad statistics of the second shell's ad layer: which full-screen ads are on screen now
 * ([AdManager2] records each show and close).
 */
object AdStatistics {
    private val showing = LinkedHashMap<String, AdManager2>()

    fun init() {}

    fun recordShow(adId: String, adManager: AdManager2) {
        showing[adId] = adManager
    }

    fun recordClose(adId: String) {
        showing.remove(adId)
    }
}
