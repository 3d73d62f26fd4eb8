package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.mvp.model.bean.AdInfo

/** Opens where a clicked ad leads: its web address in the app's web page (an ad without one does nothing). */
fun BaseActivity.handleAdClick(adInfo: AdInfo?) {
    val url = adInfo?.redirectUrl
    if (!url.isNullOrEmpty() && url.startsWith("http")) {
        CommonWebActivity.launcher.start(this, url)
    }
}
