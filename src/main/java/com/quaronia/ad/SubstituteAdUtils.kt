package com.quaronia.ad

import unnamed.AdWorker

/**
 * Ads of the review-mode ("substitute") screens.
 */
object SubstituteAdUtils {

    /** Whether the server's config gives the position any ad source. */
    @JvmStatic
    fun hasSubstituteAd(positionId: String?): Boolean =
        AdWorker.getPositionConfig(positionId)?.adConfig?.isNotEmpty() == true
}
