package com.quaronia.finevideo.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.RankListResponse.RankListBean
import unnamed.ImageLoader

/**
 * The templates of a rank list ([layoutResId]): place, cover, name and use count; the make button
 * of each is a child click.
 */
class RankDetailsAdapter(
    list: List<RankListBean>,
    private val category: String?,
    layoutResId: Int
) : BaseQuickAdapter<RankListBean, BaseViewHolder>(layoutResId, list.toMutableList()) {

    /** Told a click on an item's child view. */
    interface OnItemChildClickListener {
        fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
    }

    init {
        addChildClickViewIds(R.id.btn_make)
    }

    override fun convert(holder: BaseViewHolder, item: RankListBean) {
        holder.setText(R.id.tv_rank, (holder.layoutPosition + 1).toString())
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_count, item.count ?: "")
        ImageLoader.loadImage(context, item.coverUrl, holder.getView<ImageView>(R.id.iv_cover), 4)
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        setOnItemChildClickListener { adapter, view, position -> listener.onItemChildClick(adapter, view, position) }
    }

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    @JvmName("setNewList")
    fun setNewData(list: List<RankListBean>) = setNewInstance(list.toMutableList())

    /** The rank list's category. */
    fun getCategory(): String? = category

    /** The detail page's list type of a rank list's templates. */
    fun getTypeId(): Int = TYPE_RANK

    companion object {
        const val TYPE_RANK = 3
    }
}
