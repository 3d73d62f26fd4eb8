package com.quaronia.ad

import android.app.Activity
import unnamed.AdWorker

/**
 * Ads of the review-mode ("substitute") screens.
 */
object SubstituteAdUtils {

    /** Whether the server's config gives the position any ad source. */
    @JvmStatic
    fun hasSubstituteAd(positionId: String?): Boolean =
        AdWorker.getPositionConfig(positionId)?.adConfig?.isNotEmpty() == true

    /** Whether an ad takes the page's back press; the review-mode pages here have none that does. */
    @JvmStatic
    fun handleBackPressed(activity: Activity): Boolean = false

    /** The page's own ad: the review-mode pages here show none. */
    @JvmStatic
    fun showPageAd(activity: Activity) {
    }
}
