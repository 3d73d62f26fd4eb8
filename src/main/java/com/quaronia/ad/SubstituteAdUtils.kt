package com.quaronia.ad

/**
 * Ads of the review-mode ("substitute") screens.
 */
object SubstituteAdUtils {

    /**
     * Whether the position has an ad source. The ad layer's position configuration is not in
     * this part of the build, so no position has one.
     */
    @JvmStatic
    fun hasSubstituteAd(positionId: String?): Boolean = false
}
