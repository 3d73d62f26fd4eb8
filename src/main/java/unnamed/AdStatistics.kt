package unnamed

/**
 * Stand-in for the ad statistics of the ad layer (helper i5 brings the real one): with no ad
 * SDK linked there is nothing to count.
 */
object AdStatistics {
    fun init() {}
}
