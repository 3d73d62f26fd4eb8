package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * The page of a finished making (not in the first commit): written from its callers' start, with
 * the making's info (a FaceMakingInfo's JSON), whether it came from the editor, whether a free
 * material may be used and whether it has been.
 */
class CompletedActivity : AppCompatActivity() {

    companion object {
        fun start(activity: Activity, path: String, isFromEditor: Boolean, canUseFreeMaterial: Boolean = false, isMaterialUsed: Boolean = false) {
            activity.startActivity(Intent(activity, CompletedActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), path)
                putExtra(StringDecoder.decode("", ""), isFromEditor)
                putExtra(StringDecoder.decode("", ""), canUseFreeMaterial)
                putExtra(StringDecoder.decode("", ""), isMaterialUsed)
            })
        }
    }
}
