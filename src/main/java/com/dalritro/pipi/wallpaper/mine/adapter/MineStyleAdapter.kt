/*
 * Shows the user's saved works as image tiles that either open a result screen or, in delete mode,
 * can be ticked for removal. Each MineWorkBeanWrapper pairs a MineWorkBean with a mutable delete
 * flag: convert draws the tile and a tick icon from that flag, and a click either flips the flag
 * or opens HairChangeMakeResultAct. A caller turns delete mode on with updateDeleteMode, lets the
 * user tick tiles, then reads them back with getSelectedWorks.
 */
package com.dalritro.pipi.wallpaper.mine.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeMakeResultAct
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper
import unnamed.AdapterModuleProvider
import unnamed.EventTracker4 as EventReporter
import unnamed.ImageLoader4
import unnamed.StringDecoder

@SuppressLint("NotifyDataSetChanged")
class MineStyleAdapter : BaseQuickAdapter<MineWorkBeanWrapper, BaseViewHolder>(R.layout.item_mine_work_list),
    AdapterModuleProvider {

    /**
     * The click handler and convert both read this, and only updateDeleteMode changes it.
     */
    var isDeleteMode: Boolean = false
        private set

    init {
        bindClickListener()
    }

    private fun reportEvent(
        event: String,
        category: String = StringDecoder.decode("0r2p0qi82LKU0auz"),
        extra: String = StringDecoder.decode("07eB0LWD")
    ) {
        EventReporter.report(
            StringDecoder.decode("WVBnRVNfVA=="),
            EventReporter.buildEvent(
                name = StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                category = category,
                action = event,
                label = extra
            )
        )
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isDeleteMode) {
            // Flips the mark on the wrapper only, then rebinds every row so the tapped tile's tick
            // icon changes.
            with(data[position]) { delete = !delete }
            notifyDataSetChanged()
        } else {
            reportEvent(StringDecoder.decode("0YW53K+a"))
            data[position].let {
                // If the work has no URL, this return leaves onItemClick: the event has already
                // been sent, but nothing opens.
                val worksUrl = it.mineWorkBean.worksUrl ?: return
                HairChangeMakeResultAct.launch(context, HairChangeMakeResultAct.PendingResultHolder().apply {
                    order = it.mineWorkBean
                }, worksUrl)
            }
        }
    }

    private fun bindClickListener() {
        setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            onItemClick(
                adapter!!,
                view!!,
                position
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: MineWorkBeanWrapper) {
        item.mineWorkBean.let {
            ImageLoader4.with(context)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.img_defalut_item_placeholder)
                        .error(R.mipmap.img_defalut_item_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .load(it.worksUrl ?: "")
                .into(holder.getView(R.id.ivPictureBg))
        }
        val ivDelete = holder.getView<ImageView>(R.id.ivDelete)
        // Outside delete mode the tick icon is hidden. Inside it, the selected icon shows only on
        // marked tiles.
        ivDelete.visibility = if (isDeleteMode) View.VISIBLE else View.GONE
        ivDelete.setImageResource(if (item.delete) R.mipmap.ic_mine_work_delete_s else R.mipmap.ic_mine_work_delete)
    }

    // Works currently marked for deletion
    fun getSelectedWorks(): List<MineWorkBean> {
        // The list keeps the adapter's data order and is empty when nothing is marked.
        return data.filter { it.delete }.map { it.mineWorkBean }
    }

    fun updateDeleteMode(delete: Boolean) {
        if (delete) {
            // Entering delete mode clears old marks, so each session starts with nothing ticked.
            // Leaving it keeps the marks, and getSelectedWorks still returns them.
            data.forEach { it.delete = false }
        }
        notifyDataSetChanged()
        this.isDeleteMode = delete
    }

}
