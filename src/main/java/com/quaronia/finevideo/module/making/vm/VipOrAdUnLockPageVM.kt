package com.quaronia.finevideo.module.making.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.Analytics
import unnamed.StringDecoder

class VipOrAdUnLockPageVM : ViewModel() {
    val pageTag = StringDecoder.decode("", "")
    private val toastData = UnPeekLiveData<String>("")
    val toastLiveData: ProtectedUnPeekLiveData<String>
        get() = toastData
    private var trackInfo: VideoEffectTrackInfo? = null
    var position = -1

    fun parseIntent(intent: Intent) {
        position = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        intent.getSerializableExtra(StringDecoder.decode("", "")).let {
            if (it is VideoEffectTrackInfo) {
                trackInfo = it
            }
        }
        Analytics.trackPageEvent(pageTag, "", trackInfo)
    }

    fun reportUnlock(unlockType: String) {
        trackInfo?.let {
            Analytics.trackActionEvent(pageTag, "", unlockType, it)
        }
    }

    fun buildResultIntent(watchedAd: Boolean = false, subscribedVip: Boolean = false): Intent {
        return Intent().apply {
            putExtra(StringDecoder.decode("", ""), watchedAd)
            putExtra(StringDecoder.decode("", ""), subscribedVip)
        }
    }
}
