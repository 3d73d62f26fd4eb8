package com.quaronia.finevideo.module.making

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The making page of a face template, as the face detail page starts it: the making's token,
 * whether the template is a video, takes two faces, and is made with a free chance.
 * Only what the built code calls: the screen is not in the first commit.
 */
class TemplateMakingActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_VIEW_TOKEN = "view_token"
        const val EXTRA_IS_VIDEO = "is_video"
        const val EXTRA_IS_DUAL_FACE = "is_dual_face"
        const val EXTRA_FREE_CHANCE = "free_chance"

        fun start(activity: Activity, viewToken: String, isVideo: Boolean, isDualFace: Boolean, useFreeChance: Boolean) {
            Intent().apply {
                putExtra(EXTRA_VIEW_TOKEN, viewToken)
                putExtra(EXTRA_IS_VIDEO, isVideo)
                putExtra(EXTRA_IS_DUAL_FACE, isDualFace)
                putExtra(EXTRA_FREE_CHANCE, useFreeChance)
                setClass(activity, TemplateMakingActivity::class.java)
            }.let {
                activity.startActivityForResult(it, 1040)
            }
        }
    }
}
