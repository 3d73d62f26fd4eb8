package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The page that picks the user's pictures, as the face detail page starts it: the kind of
 * material, the request its answer comes back as, and whether the picked face is kept.
 * Only what the built code calls: the screen is not in the first commit.
 */
class SelectMaterialActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_SAVE_FACE = "save_face"

        fun start(activity: Activity, type: Int, requestCode: Int = 1028, saveFace: Boolean = false) {
            Intent().apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_SAVE_FACE, saveFace)
                setClass(activity, SelectMaterialActivity::class.java)
            }.let {
                activity.startActivityForResult(it, requestCode)
            }
        }
    }
}
