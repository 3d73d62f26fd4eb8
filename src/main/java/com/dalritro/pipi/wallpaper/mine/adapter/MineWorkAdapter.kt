/*
 * Shows the user's saved works as image tiles that either open MakeResultAct or, in delete mode,
 * can be ticked for removal. Each MineWorkBeanWrapper pairs a MineWorkBean with a mutable delete
 * flag: convert draws the tile and tick icon, and a click either flips the flag or launches the
 * result screen. The adapter holds one FunctionScene that goes into both the launch and every
 * tracking event, so setScene should be called before the user can click. Otherwise
 * VIDEO_FACE_CHANGE is used.
 */
package com.dalritro.pipi.wallpaper.mine.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper
import unnamed.AdapterModuleProvider
import unnamed.EventTracker4
import unnamed.ImageLoader4
import unnamed.SceneMapper
import unnamed.StringDecoder

@SuppressLint("NotifyDataSetChanged")
class MineWorkAdapter : BaseQuickAdapter<MineWorkBeanWrapper, BaseViewHolder>(R.layout.item_mine_work_list), AdapterModuleProvider {

    /**
     * Only updateDeleteMode sets this. The click handler and convert read it.
     */
    var isDeleteMode: Boolean = false
        private set

    init {
        bindClickListener()
    }

    /**
     * This is shared state: onItemClick passes it to MakeResultAct.start, and reportEvent maps it
     * into each event.
     */
    private var scene: FunctionScene = FunctionScene.VIDEO_FACE_CHANGE

    private fun bindClickListener() {
        setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (isDeleteMode) {
            // Flips the mark on the wrapper only, then rebinds every row so the tick icon changes.
            with(data[position]) { delete = !delete }
            notifyDataSetChanged()
        } else {
            reportEvent(StringDecoder.decode("0YW53K+a"))
            data[position].let {
                // If the work has no URL, this return leaves onItemClick after the event has
                // already been reported, so nothing opens.
                val worksUrl = it.mineWorkBean.worksUrl ?: return
                MakeResultAct.start(context, MakeResultAct.ResultHolder().apply {
                    item = it.mineWorkBean
                }, worksUrl, scene)
            }
        }
    }

    fun updateDeleteMode(delete: Boolean) {
        if (delete) {
            // Entering delete mode clears old marks. Leaving it keeps them, so getSelectedWorks
            // still returns them afterwards.
            data.forEach { it.delete = false }
        }
        notifyDataSetChanged()
        this.isDeleteMode = delete
    }

    override fun convert(holder: BaseViewHolder, item: MineWorkBeanWrapper) {
        item.mineWorkBean.let {
            ImageLoader4.with(context)
                .apply(
                    RequestOptions()
                        .timeout(2000000)
                        .centerCrop()
                        .placeholder(R.mipmap.img_defalut_item_placeholder)
                        .error(R.mipmap.img_defalut_item_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .load(it.worksUrl ?: "")
                .into(holder.getView(R.id.ivPictureBg))
        }

        with(holder.getView<ImageView>(R.id.ivDelete)) {
            // The tick icon shows only in delete mode, and the selected variant shows only on
            // marked tiles.
            visibility = if (isDeleteMode) View.VISIBLE else View.GONE
            setImageResource(if (item.delete) R.mipmap.ic_mine_work_delete_s else R.mipmap.ic_mine_work_delete)
        }
    }

    private fun reportEvent(
        event: String,
        category: String = StringDecoder.decode("0r2p0qi82JOB3aia"),
        extra: String = StringDecoder.decode("07eB0LWD")
    ) {
        EventTracker4.report(
            StringDecoder.decode("WVBnRVNfVA=="),
            EventTracker4.buildEvent(
                name = StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                category = category,
                action = event,
                label = extra,
                functionScene = SceneMapper.map(scene)
            )
        )
    }

    fun getScene(): FunctionScene {
        return scene
    }

    fun setScene(scene: FunctionScene) {
        this.scene = scene
    }

    // Works currently marked for deletion
    fun getSelectedWorks(): List<MineWorkBean> {
        // The list keeps the adapter's data order and is empty when nothing is marked.
        return data.filter { it.delete }.map { it.mineWorkBean }
    }

}
