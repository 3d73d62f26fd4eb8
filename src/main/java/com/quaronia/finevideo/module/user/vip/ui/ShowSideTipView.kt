package com.quaronia.finevideo.module.user.vip.ui

import unnamed.LogHelper
import unnamed.StringDecoder
import unnamed.StringUtils2

internal fun VipSubscribePlanDialog.showSideTipView(isAdClosed: Boolean) {

    // Tag is built from the companion object's class name
    val tag =
        "${VipSubscribePlanDialog.javaClass.simpleName}${
            StringDecoder.decode(
                "BhPYbu80AzY=\n",
                "K0CxCopgakY=\n"
            )
        }"
    if (isAdClosed) {
        LogHelper.removeView(tag)
    } else {
        LogHelper.showSideTip(
            txt = if (StringUtils2.isNotEmpty(extraTag)) {
                extraTag!!
            } else {
                StringDecoder.decode(
                    "mX3exIWZk9fWLPSI/YPtru5BmKqI7c7mdCHRlf2Cya77epe1tQ==\n",
                    "fsl+IhgJdks=\n"
                )
            },
            key = tag
        )
    }
}
