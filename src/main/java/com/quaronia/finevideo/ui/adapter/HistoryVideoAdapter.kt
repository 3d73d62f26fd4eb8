package com.quaronia.finevideo.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.VideosByDataResponse.VideoListBean.VideosBean
import unnamed.ImageLoader

/**
 * The user's works ([layoutResId]): cover and name; the cover, download and delete are child clicks.
 * Not in the first commit: written from its caller.
 */
class HistoryVideoAdapter(layoutResId: Int, data: MutableList<VideosBean>) :
    BaseQuickAdapter<VideosBean, BaseViewHolder>(layoutResId, data) {

    /** Told a click on an item's child view. */
    interface OnItemChildClickListener {
        fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
    }

    /** The view shown while the list is empty. */
    val emptyView: View? get() = emptyLayout?.getChildAt(0)

    init {
        addChildClickViewIds(R.id.iv_mine_cover, R.id.tv_mine_download, R.id.tv_mine_delete)
    }

    override fun convert(holder: BaseViewHolder, item: VideosBean) {
        holder.setText(R.id.tv_mine_name, item.name)
        ImageLoader.loadImage(context, item.coverUrl, holder.getView<ImageView>(R.id.iv_mine_cover), 4)
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        setOnItemChildClickListener { adapter, view, position -> listener.onItemChildClick(adapter, view, position) }
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }
}
