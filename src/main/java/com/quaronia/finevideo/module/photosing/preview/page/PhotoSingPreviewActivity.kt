package com.quaronia.finevideo.module.photosing.preview.page

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * The preview of a made singing photo. Partial, its start only, as the whole class has it: the
 * whole one waits in unbuilt/ for its binding, view model, share dialog, wallpaper helper and ads.
 */
class PhotoSingPreviewActivity : AppCompatActivity() {

    companion object {
        fun start(activity: Activity, path: String, isEdit: Boolean, isShowAd: Boolean = false, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, PhotoSingPreviewActivity::class.java).also {
                it.putExtra(StringDecoder.decode("", ""), path)
                it.putExtra(StringDecoder.decode("", ""), isEdit)
                it.putExtra(StringDecoder.decode("", ""), isShowAd)
            }, requestCode)
        }
    }
}
