package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The preview of an AI effect (by its action type) before a photo is chosen.
 * Only what the built code calls: the screen itself is not in the first commit.
 */
class AIEffectPreviewActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_ACTION_TYPE = "action_type"
        const val EXTRA_LOCK_TYPE = "lock_type"

        fun start(context: Context, actionType: Int, lockType: Int) {
            Intent().apply {
                putExtra(EXTRA_ACTION_TYPE, actionType)
                putExtra(EXTRA_LOCK_TYPE, lockType)
                setClass(context, AIEffectPreviewActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
