/*
 * Lists the user's image-to-video works in a two-column grid with pull-to-refresh paging, and lets
 * the user switch into a selection mode to delete works. For each page the refresh layout asks the
 * view model, and the adapter draws each item by its status. A tap on a cover either changes the
 * selection held in the view model or opens the result page for a finished work. Deletion goes
 * through a confirm dialog, and both the view model's deleteDone signal and I2VHelper's finish
 * callback trigger autoRefresh.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.brimelor.wallpaper.base.BaseNatureFragment
import com.brimelor.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.FragmentMineWorkI2vBinding
import com.dalritro.pipi.wallpaper.databinding.ItemMineWorkListI2vBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VWorkItem
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VResultActivity
import com.dalritro.pipi.wallpaper.mine.dialog.MineWorkDeleteDialog
import com.dalritro.pipi.wallpaper.mine.vm.MineWorkI2VVM
import kotlinx.coroutines.launch
import unnamed.ColorHelper
import unnamed.DimenUtil
import unnamed.EventTracker4
import unnamed.ImageLoader4
import unnamed.PopupBuilder
import unnamed.StringDecoder

/**
 * 图生视频作品 Fragment（FragmentMineWorkI2v）
 */
class MineWorkI2VFragment : BaseNatureFragment<FragmentMineWorkI2vBinding, MineWorkI2VVM>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMineWorkI2vBinding.inflate(inflater, container, false)

    override fun initView() {
        setupList()
        // The back button records a tracking event, then finishes the hosting activity.
        binding.backView.setOnClickListener {
            EventTracker4.trackEvent(
                StringDecoder.decode("WVBnRVNfVA=="),
                EventTracker4.createEvent(
                    StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                    StringDecoder.decode("0r2p0qi81Y+o0aa5"),
                    StringDecoder.decode("0Ym40JWz1LqC0Iik"),
                    StringDecoder.decode("07eB0LWD"),
                    extra = StringDecoder.decode("0a6G0qan2ZWy3Zep")
                )
            )
            requireActivity().finish()
        }
        binding.deleteView.setOnClickListener {
            EventTracker4.trackEvent(
                StringDecoder.decode("WVBnRVNfVA=="),
                EventTracker4.createEvent(
                    StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                    StringDecoder.decode("0r2p0qi81Y+o0aa5"),
                    StringDecoder.decode("05SW3Zyc1LqU3ayc"),
                    StringDecoder.decode("07eB0LWD"),
                    extra = StringDecoder.decode("0a6G0qan2ZWy3Zep")
                )
            )
            // The event is tracked even when nothing is selected; with an empty selection the
            // click stops here and no dialog opens.
            if (!viewModel.hasSelection()) return@setOnClickListener
            // The dialog reports the chosen button by index; only index 0 deletes the selection,
            // and any other index just closes it.
            val dialog = MineWorkDeleteDialog(requireContext(), PageTag(StringDecoder.decode("0r2p0qi81Y+o0aa5"))) { index ->
                if (index == 0) {
                    viewModel.deleteSelected()
                }
            }
            PopupBuilder.Builder(requireContext()).asCustom(dialog).show()
        }
        // After the view model reports a finished deletion, autoRefresh reloads the list so
        // removed works disappear.
        viewModel.deleteDone.observe(viewLifecycleOwner) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here so that I2VHelper no longer holds a callback that touches this fragment's
        // binding after destruction.
        I2VHelper.onFinishCallback = null
    }

    override fun initData() {
        // I2VHelper calls this when a task finishes; posting to the refresh layout runs the reload
        // through the view's message queue instead of inside the callback.
        I2VHelper.onFinishCallback = {
            binding.refreshLayout.post { binding.refreshLayout.autoRefresh() }
        }
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Returns the adapter's toggle mode, true while the list is in selection mode;
     * refreshEmptyView uses it to decide whether the delete button shows.
     */
    fun isListEmpty(): Boolean = binding.recyclerView.bindingAdapter.toggleMode

    // 清空选中并切换列表模式，切换模式下显示删除按钮
    fun refreshEmptyView() {
        // Clearing first means each switch of mode starts with no works picked.
        viewModel.clearSelection()
        binding.recyclerView.bindingAdapter.toggle()
        binding.deleteView.isVisible = isListEmpty()
    }

    private fun launchResultPage(item: I2VWorkItem) {
        try {
            // The material name lookup suspends, so it runs in a coroutine tied to the view
            // lifecycle; if the view is destroyed first, the activity is not started.
            viewLifecycleOwner.lifecycleScope.launch {
                val name = I2VHelper.getMaterialNameById(item.materialId)
                I2VResultActivity.start(
                    requireContext(),
                    I2VTaskResultVideo(item.thumbUrl, item.worksUrl),
                    name
                )
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    private fun setupList() {
        // 两列网格：横向间距 8，纵向间距 12，封面自绘 12 圆角
        binding.recyclerView
            .grid(spanCount = 2)
            .divider {
                orientation = DividerOrientation.HORIZONTAL
                setDivider(DimenUtil.dp2px(8, binding.recyclerView.context))
            }
            .divider {
                orientation = DividerOrientation.VERTICAL
                setDivider(DimenUtil.dp2px(12, binding.recyclerView.context))
            }
            .setup {
                addType<I2VWorkItem>(R.layout.item_mine_work_list_i2v)
                // In selection mode a tap flips the item's selection in the view model and syncs
                // the adapter's checked state; otherwise it tracks an event and may open the
                // result page.
                onClick(R.id.iv_cover) {
                    val item = getModel<I2VWorkItem>()
                    if (toggleMode) {
                        viewModel.toggleSelection(item.id)
                        setChecked(layoutPosition, viewModel.isSelected(item.id))
                        return@onClick
                    }
                    EventTracker4.trackEvent(
                        StringDecoder.decode("WVBnRVNfVA=="),
                        EventTracker4.createEvent(
                            StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                            StringDecoder.decode("0r2p0qi81Y+o0aa5"),
                            StringDecoder.decode("0YW53K+a"),
                            StringDecoder.decode("07eB0LWD"),
                            extra = StringDecoder.decode("0a6G0qan2ZWy3Zep")
                        )
                    )
                    // Only status 1 opens the result page; items with status 0 or 2 only record
                    // the tap.
                    if (item.status != 1) return@onClick
                    launchResultPage(item)
                }
                // setChecked from the click handler leads here, and rebinding the row redraws
                // selectView from the view model.
                onChecked { position, _, _ -> notifyItemChanged(position) }
                onBind {
                    val item = getModel<I2VWorkItem>()
                    val bind = ItemMineWorkListI2vBinding.bind(itemView)
                    bind.ivCover.apply {
                        // A recycled row may still show a previous item's image, so the cover is
                        // cleared before the status decides what to draw.
                        setImageDrawable(null)
                        scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                        // The outline reads the view's size when it is queried, so the 12dp
                        // corners fit whatever size the cover has.
                        outlineProvider =
                            object : android.view.ViewOutlineProvider() {
                                override fun getOutline(view: android.view.View, outline: android.graphics.Outline) {
                                    outline.setRoundRect(0, 0, view.width, view.height, DimenUtil.dpToPxFloat(12, view.context))
                                }
                            }
                        clipToOutline = true
                    }
                    // Status 1 shows the thumbnail with no overlay, 2 shows the failure icon and
                    // text, and 0 shows the processing icon and text.
                    when (item.status) {
                        1 -> {
                            bind.ivState.isVisible = false
                            bind.tvState.isVisible = false
                            // The thumbnail is loaded at 160x120 dp; on a density 3 screen that is
                            // 480x360 px.
                            ImageLoader4.with(context)
                                .load(item.thumbUrl)
                                .override(DimenUtil.dp2px(160, context), DimenUtil.dp2px(120, context))
                                .into(bind.ivCover)
                        }

                        2 -> {
                            bind.ivCover.setImageDrawable(null)
                            bind.ivState.isVisible = true
                            bind.tvState.isVisible = true
                            bind.ivState.setImageResource(R.mipmap.img_fragment_mine_work_i2v_state_fail)
                            bind.tvState.text = StringDecoder.decode("06Gn07qo1JaF3IGd")
                            bind.tvState.setTextColor(ColorHelper.parseColor(StringDecoder.decode("FwMOc3R+d3Ry")))
                        }

                        0 -> {
                            bind.ivState.isVisible = true
                            bind.tvState.isVisible = true
                            bind.ivState.setImageResource(R.mipmap.img_fragment_mine_work_i2v_state_processing)
                            bind.tvState.text = StringDecoder.decode("06Gn07qo1YqZ")
                            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                            bind.tvState.setTextColor(-1)
                        }

                        else -> {
                            bind.ivCover.setImageDrawable(null)
                        }
                    }
                    // selectView shows only in selection mode, and its selected state comes from
                    // the view model rather than the adapter.
                    val showSelect = toggleMode
                    bind.selectView.isVisible = showSelect
                    bind.selectView.isSelected = viewModel.isSelected(item.id)
                }
                // Switching mode rebinds each row so that selectView appears or hides.
                onToggle { position, _, _ -> notifyItemChanged(position) }
            }

        binding.refreshLayout.onRefresh {
            scope {
                // index is the refresh layout's current page; fetchList returns that page's items
                // as first and a has-more flag as second.
                val page = index
                val result = viewModel.fetchList(page)
                // The empty view shows only when page 1 comes back empty; an empty page 2, for
                // example, hides it because earlier pages already filled the list.
                binding.emptyView.isVisible = result.first.isEmpty() && index == 1
                addData(result.first, hasMore = { result.second })
            }
        }
    }
}
