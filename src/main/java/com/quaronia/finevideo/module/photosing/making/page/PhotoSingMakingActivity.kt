package com.quaronia.finevideo.module.photosing.making.page

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * The page that makes a singing photo (its answer comes back as request 1040). Partial, its start
 * only, as the whole class has it: the whole one waits in unbuilt/ for its view model, binding and
 * ads.
 */
class PhotoSingMakingActivity : AppCompatActivity() {

    companion object {
        fun start(
            activity: Activity,
            jobId: String,
            fromHistory: Boolean,
            isAdSkipped: Boolean = false,
            isPreview: Boolean = false,
        ) {
            activity.startActivityForResult(Intent().apply {
                putExtra(StringDecoder.decode("", ""), jobId)
                putExtra(StringDecoder.decode("", ""), fromHistory)
                putExtra(StringDecoder.decode("", ""), isAdSkipped)
                putExtra(StringDecoder.decode("", ""), isPreview)
                setClass(activity, PhotoSingMakingActivity::class.java)
            }, 1040)
        }
    }
}
