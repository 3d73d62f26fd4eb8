package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem

/**
 * The preview of the effects of a category, opened at the one tapped.
 * Only what the built code calls: the screen itself is not in the first commit.
 */
class AIEffectPreviewDetailActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_ITEMS = "items"
        const val EXTRA_POSITION = "position"

        fun start(context: Context, items: ArrayList<AIEffectClassifyInfoItem>, position: Int) {
            Intent().apply {
                putExtra(EXTRA_ITEMS, items)
                putExtra(EXTRA_POSITION, position)
                setClass(context, AIEffectPreviewDetailActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
