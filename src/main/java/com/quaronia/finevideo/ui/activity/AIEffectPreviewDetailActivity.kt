package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

/**
 * The preview of the effects of a category, opened at the one tapped: a page each, and a start
 * button that opens the shown effect's edit page with the category's effects as its styles. Not in
 * the first commit: written from its caller (the template list) and [AIEffectPreviewActivity].
 */
class AIEffectPreviewDetailActivity : AIEffectPreviewActivity() {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun showPreview() {
        val items = (intent.getSerializableExtra(EXTRA_ITEMS) as? ArrayList<AIEffectClassifyInfoItem>).orEmpty()
        adapter.items = items
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        if (position in items.indices) {
            previewList.scrollToPosition(position)
            findViewById<TextView>(R.id.tv_title).text = items[position].name
        }
    }

    override fun openEditPage(item: AIEffectClassifyInfoItem?) {
        item ?: return
        val styles = ArrayList(adapter.items.filter { it.actionType == item.actionType })
        AIEffectCommonEditActivity.start(this, item.actionType, styles,
            AIEffectTrackInfo(item.lockType, AIEffectCommonViewModel.actionName(item.actionType), "", item.name))
    }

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
