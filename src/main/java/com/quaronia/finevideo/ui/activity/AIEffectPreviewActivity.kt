package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

/**
 * The preview of an AI effect (by its action type) before a photo is chosen: the effect's name and
 * picture, and a start button that opens the effect's edit page (which asks the server for the
 * effect's styles), reporting the lock type it was opened with. Not in the first commit: written
 * from its callers (the play-ways and special-effect pages).
 */
open class AIEffectPreviewActivity : AppCompatActivity() {

    lateinit var previewList: RecyclerView
    val adapter = PreviewAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_effect_preview)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        previewList = findViewById(R.id.rv_preview)
        previewList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(previewList)
        previewList.adapter = adapter
        showPreview()
        findViewById<TextView>(R.id.tv_start_btn).setOnClickListener { openEditPage(adapter.items.getOrNull(currentPosition())) }
    }

    /** The one effect the page was opened for. */
    open fun showPreview() {
        val actionType = intent.getIntExtra(EXTRA_ACTION_TYPE, 0)
        val name = AIEffectCommonViewModel.actionName(actionType)
        findViewById<TextView>(R.id.tv_title).text = name
        adapter.items = listOf(AIEffectClassifyInfoItem(name = name, actionType = actionType, lockType = intent.getIntExtra(EXTRA_LOCK_TYPE, 0)))
    }

    /** Opens the edit page of the effect shown, with the styles to offer (none: the page asks for them). */
    open fun openEditPage(item: AIEffectClassifyInfoItem?) {
        item ?: return
        AIEffectCommonEditActivity.start(this, item.actionType, ArrayList(),
            AIEffectTrackInfo(item.lockType, AIEffectCommonViewModel.actionName(item.actionType), "", item.name))
    }

    fun currentPosition(): Int =
        (previewList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            .takeIf { it != RecyclerView.NO_POSITION } ?: intent.getIntExtra(AIEffectPreviewDetailActivity.EXTRA_POSITION, 0)

    /** One page a previewed effect: its picture and name. */
    class PreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<AIEffectClassifyInfoItem> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ai_effect_preview, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.tv_preview_name).text = item.name
            val image = holder.itemView.findViewById<ImageView>(R.id.iv_preview_image)
            if (!item.bgUrlSmall.isNullOrEmpty()) Glide.with(image).load(item.bgUrlSmall).into(image)
        }
    }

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
