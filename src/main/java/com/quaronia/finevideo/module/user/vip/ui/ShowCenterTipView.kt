package com.quaronia.finevideo.module.user.vip.ui

import android.view.LayoutInflater
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.delay
import unnamed.CenterTipViewHelper
import unnamed.LogHelper
import unnamed.StringDecoder

internal suspend fun VipSubscribePlanDialog.showCenterTipView(isAdClosed: Boolean) {
     val text = StringDecoder.decode(
        "9pWjWT22aZu5xIkVRawX4oGp5TcwwjSqG8msCEWtM+KUkuooDQ==\n",
        "ESEDv6AmjAc=\n"
    )
    // Tag is built from the companion object's class name
    val tag =
        "${VipSubscribePlanDialog.javaClass.simpleName}${
            StringDecoder.decode(
                "w8qSy8vhRRqH+Q==\n",
                "7on3pb+EN04=\n"
            )
        }"
    if (isAdClosed) {
        LogHelper.removeView(tag)
    } else {
        val layoutParams = CenterTipViewHelper.createLayoutParams(requireContext())
        val contentView = CenterTipViewHelper.createTipView(
            LayoutInflater.from(ActivityUtils.getTopActivity()),
            text
        )
        LogHelper.addView(tag, contentView, layoutParams)
        try {
            delay(5 * 1000L)
        } finally {
            LogHelper.removeView(tag)
        }
    }
}
