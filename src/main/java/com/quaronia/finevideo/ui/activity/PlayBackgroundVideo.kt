package com.quaronia.finevideo.ui.activity

import android.view.View

internal inline fun VipActivity.playBackgroundVideo() {
    val vvBg = binding.vvBg
    lifecycle.addObserver(playerLifecycleObserver)
    vvBg.setVideoPath(viewModel.videoPath)
    vvBg.start()
    vvBg.setOnCompletionListener { vvBg.start() }
    vvBg.postDelayed({
        vvBg.visibility = View.VISIBLE
    }, 500)
}
