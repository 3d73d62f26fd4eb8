package com.quaronia.finevideo.module.wallpaper

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The wallpaper preview page, as the face fusion page starts it for a non-member with the
 * picture's path. Only what the built code calls: the screen is not in the first commit.
 */
class NiceWallpaperPreviewActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_PATH = "path"

        fun start(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, NiceWallpaperPreviewActivity::class.java).putExtra(EXTRA_PATH, path))
        }
    }
}
