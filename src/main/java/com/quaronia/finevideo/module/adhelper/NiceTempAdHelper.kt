package com.quaronia.finevideo.module.adhelper

import android.app.Activity

/**
 * The [NiceAdHelper] that pages make for one show (an interstitial at an entrance, a one-off
 * reward video).
 */
class NiceTempAdHelper(activity: Activity?, adId: String) : NiceAdHelper(activity, adId)
