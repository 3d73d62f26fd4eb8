/*
 * Shows a paged, pull-to-refresh list of image-to-video items and opens a detail screen when an
 * item's image is tapped. setupList configures the list rows and the refresh callback, which asks
 * the view model for a page inside a coroutine scope and appends the result. The refresh() call in
 * initListeners starts loading through that callback, so setupList must have run first or no
 * callback exists. Page views, item shows, image clicks and settled scrolls are all reported to
 * StatHelper under the view model's tag.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityI2vListBinding
import com.dalritro.pipi.wallpaper.databinding.ItemActivityI2vListBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VListVM
import unnamed.DimenUtil
import unnamed.ImageLoader2
import unnamed.StatHelper
import unnamed.StringDecoder

class I2VListActivity : BaseNatureActivity<ActivityI2vListBinding, I2VListVM>() {

    companion object {
        /**
         * No extras are passed, because the screen loads its own data once it is shown.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, I2VListActivity::class.java))
        }
    }

    private fun setupList() {
        binding.recyclerView.linear()
            .divider {
                orientation = DividerOrientation.VERTICAL
                // The 8 dp gap between rows is converted to pixels for the current screen density.
                setDivider(DimenUtil.dp2px(8, this@I2VListActivity))
            }
            .setup {
                addType<I2VListItem>(R.layout.item_activity_i2v_list)
                // Only taps on the image open the detail screen; the rest of the row does not
                // react.
                this.onClick(R.id.iv_img) {
                    val item = getModel<I2VListItem>()
                    StatHelper.trackClick(viewModel.tag, StringDecoder.decode("0YW53K+a"), item.materialName)
                    I2VDetailActivity.start(context, item)
                }

                onBind {
                    val model = getModel<I2VListItem>()
                    // This runs on every bind, so a row that scrolls back into view is reported
                    // again.
                    StatHelper.trackItemShow(viewModel.tag, model.materialName)
                    val binding = getBinding<ItemActivityI2vListBinding>()
                    ImageLoader2.load(binding.ivImg, model.thumbUrl.trim(), DimenUtil.dp2px(12, context))
                    // The outline is computed from the view's laid-out size, so the 24 dp corner
                    // radius fits whatever size the row ends up with.
                    binding.ivImg.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, 0, view.width, view.height, DimenUtil.dpToPxFloat(24, view.context))
                        }
                    }
                    // Without clipToOutline the outline would only shape the shadow, and the image
                    // would keep square corners.
                    binding.ivImg.clipToOutline = true


                    binding.tvTitle.text = model.materialName
                    // Any vipStatus other than 1, including 0, hides the tag.
                    binding.tagView.visibility = if(model.vipStatus == 1) View.VISIBLE else View.GONE
                }
            }
        binding.refreshLayout.onRefresh {
            scope {
                // index is the page number kept by the refresh layout.
                val data = viewModel.fetchList(index)
                // The second value of the pair tells the layout whether another page can still be
                // loaded.
                addData(data.first) { data.second }
            }
        }
    }

    override fun isStatusBarLightMode(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatHelper.trackPageShow(viewModel.tag, "")
        setupList()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A scroll is tracked once, when it settles, rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    StatHelper.trackListScroll(viewModel.tag)
                }
            }
        })
    }

    override fun initListeners() {
        binding.refreshLayout.refresh()
    }
}
