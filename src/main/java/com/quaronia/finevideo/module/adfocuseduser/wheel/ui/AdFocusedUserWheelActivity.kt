package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The lucky wheel of ad-focused users, as the face detail page's entrance starts it: where it was
 * opened from. Only what the built code calls: the screen is not in the first commit.
 */
class AdFocusedUserWheelActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_SOURCE = "source"

        fun start(context: Context, source: String) {
            Intent().apply {
                putExtra(EXTRA_SOURCE, source)
                setClass(context, AdFocusedUserWheelActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
