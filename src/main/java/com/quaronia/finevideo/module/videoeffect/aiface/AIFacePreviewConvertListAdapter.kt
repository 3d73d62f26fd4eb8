package com.quaronia.finevideo.module.videoeffect.aiface

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.finevideo.R
import unnamed.ImageLoader

/**
 * The photos a face fusion page has taken (their paths), in a row; the one at the progress index
 * is marked as the one shown. Written from its caller (not in the first commit).
 */
class AIFacePreviewConvertListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_face_preview_convert) {

    private var progressIndex = -1

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    /** Shows a copy of the page's list: the page changes its own list later, off the main thread. */
    @Deprecated("BRVAH's name", ReplaceWith("setList(data)"))
    override fun setNewData(data: MutableList<String>?) = setList(data)

    /** Marks the photo at index as the one shown. */
    fun setProgress(index: Int) {
        progressIndex = index
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        ImageLoader.loadImage(context, item, holder.getView<ImageView>(R.id.iv_convert_img), 6)
        holder.getView<View>(R.id.v_convert_selected).visibility =
            if (holder.layoutPosition == progressIndex) View.VISIBLE else View.GONE
    }
}
