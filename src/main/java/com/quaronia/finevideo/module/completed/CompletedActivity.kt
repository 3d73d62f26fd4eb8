package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * The page of a finished making (not in the first commit): written from its callers' start, with
 * the making's info (a FaceMakingInfo's JSON) and whether it came from the editor.
 */
class CompletedActivity : AppCompatActivity() {

    companion object {
        fun start(activity: Activity, path: String, isFromEditor: Boolean) {
            activity.startActivity(Intent(activity, CompletedActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), path)
                putExtra(StringDecoder.decode("", ""), isFromEditor)
            })
        }
    }
}
