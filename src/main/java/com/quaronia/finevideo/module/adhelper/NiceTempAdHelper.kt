package com.quaronia.finevideo.module.adhelper

import android.app.Activity

/**
 * The [NiceAdHelper] that pages make for one show (an interstitial at an entrance, a one-off
 * reward video): it loads as it is made and shows the ad once, when loaded or when the page asks,
 * as the page's condition allows.
 */
class NiceTempAdHelper(activity: Activity?, adId: String) : NiceAdHelper(activity, adId) {

    private var shown = false

    init {
        setAutoShow(true)
        setShowCondition { true }
        load()
    }

    /** The condition is asked last before the ad shows: once it allows, no later show goes on. */
    override fun setShowCondition(condition: () -> Boolean) =
        super.setShowCondition { !shown && condition().also { shown = it } }

    override fun setFilter(filter: () -> Boolean) = setShowCondition(filter)
}
