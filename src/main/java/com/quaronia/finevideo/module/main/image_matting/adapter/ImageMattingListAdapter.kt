package com.quaronia.finevideo.module.main.image_matting.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.ImageLoader

/**
 * The templates of an image-matting category, two columns of covers with their names and a VIP
 * mark on locked ones, loading the next page when the end comes near.
 */
class ImageMattingListAdapter(data: MutableList<VideoItem>, tabName: String) :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_image_matting_list, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        ImageLoader.load(
            holder.itemView.context, R.drawable.bg_image_matting_placeholder, item.coverUrl, item.coverGifUrl,
            holder.getView<ImageView>(R.id.iv_cover)
        )
        holder.setText(R.id.tv_title, item.name)
        holder.setGone(R.id.iv_tag_vip, item.lockType != 2 && item.lockType != 4)
    }

    /** Asks for the next page when the list's end comes near; recyclerView shows this adapter. */
    fun setOnLoadMoreListener(listener: () -> Unit, recyclerView: RecyclerView) {
        loadMoreModule.setOnLoadMoreListener { listener() }
        if (recyclerView.adapter !== this) recyclerView.adapter = this
    }

    fun setEnableLoadMore(enable: Boolean) {
        loadMoreModule.isEnableLoadMore = enable
    }

    /** How many items before the end the next page is asked for. */
    fun setPreLoadNumber(count: Int) {
        loadMoreModule.preLoadNumber = count
    }

    fun loadMoreComplete() {
        loadMoreModule.loadMoreComplete()
    }

    /** No page follows; gone hides the list's end view. */
    fun loadMoreEnd(gone: Boolean) {
        loadMoreModule.loadMoreEnd(gone)
    }
}
