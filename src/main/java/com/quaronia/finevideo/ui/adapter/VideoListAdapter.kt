package com.quaronia.finevideo.ui.adapter

import android.app.Activity
import android.util.LongSparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdProductConfig
import unnamed.AdRequest
import unnamed.ImageLoader

/**
 * A grid of the templates of a category (cover and name in [layoutResId]) with its ad slots
 * (item type 2, whose redirect names the ad position: the slot shows that position's feed ad and
 * goes once the ad fails or is closed), loaded page by page.
 */
class VideoListAdapter(
    layoutResId: Int,
    data: MutableList<VideoItem>,
    categoryName: String?,
    fromType: Int,
    fromDeeplink: Boolean
) : BaseQuickAdapter<VideoItem, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    /** Told a click on an item, with its position in the list (headers counted). */
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /** Asked for the next page. */
    interface RequestLoadMoreListener {
        fun onLoadMoreRequested()
    }

    private val adCache = LongSparseArray<AdLoader>()

    override fun getDefItemViewType(position: Int): Int =
        if (data[position].isAdItemType) TYPE_AD else super.getDefItemViewType(position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == TYPE_AD) createBaseViewHolder(parent, R.layout.item_template_list_ad)
        else super.onCreateDefViewHolder(parent, viewType)

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        if (item.isAdItemType) {
            val container = holder.getView<FrameLayout>(com.daltelix.axxx.R.id.fl_ad)
            if (adCache.get(holder.layoutPosition.toLong()) == null) {
                loadAd(holder.itemView.context as Activity, holder, item, container)
            }
            return
        }
        holder.setText(R.id.tv_video_name, item.name)
        ImageLoader.load(holder.itemView.context, 0, item.coverUrl, item.coverGifUrl, holder.getView<ImageView>(R.id.iv_video_cover))
    }

    private fun loadAd(activity: Activity, holder: BaseViewHolder, item: VideoItem, container: FrameLayout) {
        val request = AdRequest()
        request.setContainer(container)
        val loader = AdLoader(activity, AdProductConfig(item.redirectUrl ?: ""), request, object : AdListener() {
            override fun onAdLoaded() {
                adCache.get(holder.layoutPosition.toLong())?.also {
                    container.removeAllViews()
                    it.show(activity)
                }
            }

            override fun onAdFailed(errorData: String?) {
                removeSlot(holder)
            }

            override fun onAdClosed() {
                removeSlot(holder)
                adCache.clear()
            }
        })
        adCache.put(holder.layoutPosition.toLong(), loader)
        loader.prepare()
        loader.load()
    }

    private fun removeSlot(holder: BaseViewHolder) {
        val layoutPosition = holder.layoutPosition
        val position = layoutPosition - headerLayoutCount
        if (position >= 0 && position < data.size) {
            removeAt(position)
            shiftAdCache(layoutPosition.toLong())
        }
    }

    private fun shiftAdCache(removed: Long) {
        val shifted = LongSparseArray<AdLoader>()
        for (i in 0 until adCache.size()) {
            val key = adCache.keyAt(i)
            if (key != removed) shifted.put(if (key > removed) key - 1 else key, adCache.valueAt(i))
        }
        adCache.clear()
        for (i in 0 until shifted.size()) adCache.put(shifted.keyAt(i), shifted.valueAt(i))
    }

    /** Shows [list] from now on (BRVAH 2.x's setNewData, which took a read-only list too). */
    @JvmName("setNewList")
    fun setNewData(list: List<VideoItem>) = setNewInstance(list.toMutableList())

    fun setItemClickListener(listener: OnItemClickListener) {
        setOnItemClickListener { _, view, position -> listener.onItemClick(view, position + headerLayoutCount) }
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    fun setLoadMoreView(loadMoreView: BaseLoadMoreView) {
        loadMoreModule.loadMoreView = loadMoreView
    }

    fun setPreLoadNumber(count: Int) {
        loadMoreModule.preLoadNumber = count
    }

    /** Shows, while the list is empty, that the page ([pageTitle]) has no templates: a text of [textSizeSp], [topMarginDp] below the top. */
    fun setEmptyState(textSizeSp: Int, pageTitle: String?, topMarginDp: Int) {
        val empty = TextView(context)
        empty.text = context.getString(R.string.video_list_empty, pageTitle ?: "")
        empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
        empty.gravity = Gravity.CENTER_HORIZONTAL
        empty.setPadding(0, SizeUtils.dp2px(topMarginDp.toFloat()), 0, 0)
        setEmptyView(empty)
    }

    fun setOnLoadMoreListener(listener: RequestLoadMoreListener, recyclerView: RecyclerView) {
        loadMoreModule.setOnLoadMoreListener { listener.onLoadMoreRequested() }
    }

    fun loadMoreComplete() = loadMoreModule.loadMoreComplete()

    fun loadMoreEnd() = loadMoreModule.loadMoreEnd()

    fun loadMoreFail() = loadMoreModule.loadMoreFail()

    companion object {
        const val TYPE_AD = 2
    }
}
