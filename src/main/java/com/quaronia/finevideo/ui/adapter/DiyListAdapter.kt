package com.quaronia.finevideo.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.ImageLoader

/** The expression templates of a classify ([classifyName]): picture and name of each. */
class DiyListAdapter(classifyName: String?, data: MutableList<VideoItem>) :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_video_list, data) {

    /** Told a click on an item, with its adapter. */
    interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
    }

    /** The click listener of the items (BRVAH 2.x's property). */
    @get:JvmName("getDiyItemClickListener")
    @set:JvmName("setDiyItemClickListener")
    var onItemClickListener: OnItemClickListener? = null
        set(value) {
            field = value
            setOnItemClickListener { adapter, view, position -> value?.onItemClick(adapter, view, position) }
        }

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        holder.setText(R.id.tv_video_name, item.name)
        ImageLoader.loadImage(context, item.coverUrl, holder.getView<ImageView>(R.id.iv_video_cover), 8)
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    /** Shows [list] from now on (a copy: the page keeps adding to its own list). */
    fun setNewData(list: ArrayList<VideoItem>) = setNewInstance(list.toMutableList())
}
