package com.quaronia.nature.helper

import android.app.Activity
import com.quaronia.ad.SubstituteAdUtils

/** The nature pages' ads are the review-mode ones of [SubstituteAdUtils]. */
object NatureAdHelper {
    @JvmStatic
    fun handleBackPressed(activity: Activity): Boolean = SubstituteAdUtils.handleBackPressed(activity)

    @JvmStatic
    fun showAd(activity: Activity) = SubstituteAdUtils.showPageAd(activity)
}
