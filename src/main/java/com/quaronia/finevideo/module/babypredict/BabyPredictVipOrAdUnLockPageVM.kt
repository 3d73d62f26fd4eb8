package com.quaronia.finevideo.module.babypredict

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo

import unnamed.Analytics
import unnamed.StringDecoder

class BabyPredictVipOrAdUnLockPageVM : ViewModel() {

    val pageId = StringDecoder.decode("", "")

    fun reportEvent(id: String) {
        Analytics.trackActionEvent(
            pageId,
            "",
            id,
            VideoEffectTrackInfo(
                2,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                ""
            )
        )
    }

    var unlocked = false

    var pageState = 0

    fun buildResultIntent(watchedAd: Boolean = false, subscribedVip: Boolean = false): Intent {
        val intent = Intent()
        intent.putExtra(StringDecoder.decode("", ""), watchedAd)
        intent.putExtra(StringDecoder.decode("", ""), subscribedVip)
        intent.putExtra(StringDecoder.decode("", ""), unlocked)
        return intent
    }
}
