package com.quaronia.finevideo.ui.activity

private suspend fun MainActivity.translateIconAd() {
    try {
        binding.flIconAdContainer.getChildAt(0)?.apply {
            translationY = binding.root.height * 0.6f
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Moves the ad in [MainActivity]'s icon container down the screen; the function stays private to this file. */
internal suspend fun translateIconAdOf(activity: MainActivity) = activity.translateIconAd()
