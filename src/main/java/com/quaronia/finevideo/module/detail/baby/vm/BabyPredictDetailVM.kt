package com.quaronia.finevideo.module.detail.baby.vm

import androidx.lifecycle.ViewModel
import unnamed.Analytics
import unnamed.StringDecoder

class BabyPredictDetailVM : ViewModel() {
    var index = 0
    var content = StringDecoder.decode("", "")

    fun reportEvent(event: String, param: String = "") {
        Analytics.trackInfo?.let { Analytics.trackEvent(event, it, param) }
    }
}
