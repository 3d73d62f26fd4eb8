package com.quaronia.finevideo.module.making

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.StringDecoder.decode

/**
 * The page that unlocks a template by VIP or by an ad, as the face detail page starts it (its
 * answer comes back as request 1041). Only its start: the whole class waits in
 * unbuilt/com/quaronia/finevideo/module/making/VipOrAdUnLockPageActivity.kt.
 */
class VipOrAdUnLockPageActivity : AppCompatActivity() {
    companion object {
        fun startWithVideoDetail(
            activity: FragmentActivity,
            videoDetailResponse: VideoDetailResponse,
            trackInfo: VideoEffectTrackInfo?,
            auto:Boolean = false
        ) {
            val intent = Intent()
            intent.putExtra(
                decode("", ""),
                videoDetailResponse
            )
            intent.putExtra(decode("", ""), auto)
            intent.putExtra(decode("", ""), 8)
            if (trackInfo != null) {
                intent.putExtra(decode("", ""), trackInfo)
            }
            intent.setClass(activity, VipOrAdUnLockPageActivity::class.java)
            activity.startActivityForResult(intent, 1041)
        }
    }
}
