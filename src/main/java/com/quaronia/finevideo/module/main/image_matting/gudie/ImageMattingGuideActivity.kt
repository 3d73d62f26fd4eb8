package com.quaronia.finevideo.module.main.image_matting.gudie

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityImageMattingGuideBinding
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.gudie.adapter.MattingAdapter
import com.quaronia.finevideo.module.main.image_matting.gudie.view.MattingGuideIndicator
import com.quaronia.finevideo.module.main.image_matting.gudie.vm.ImageMattingGuideVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.StringDecoder

class ImageMattingGuideActivity : BaseVBActivity<ActivityImageMattingGuideBinding, ImageMattingGuideVM>() {

    companion object {
        /***** 参数 *****/
        @JvmField
        val EXTRA_ENTRY_ID = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_SOURCE = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_CATEGORY = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_PAGE_TYPE = StringDecoder.decode("", "")

        fun start(
            context: Context,
            entryId: String,
            source: String,
            category: String,
            type: String
        ) {
            val intent = Intent(context, ImageMattingGuideActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), entryId)
            intent.putExtra(StringDecoder.decode("", ""), source)
            intent.putExtra(StringDecoder.decode("", ""), category)
            intent.putExtra(StringDecoder.decode("", ""), type)
            context.startActivity(intent)
        }
    }

    private val adapter = MattingAdapter()

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.image_matting_guide_bg)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initView() {
        viewModel.setEntryId(intent.getStringExtra(EXTRA_ENTRY_ID)?:"")
        viewModel.setSource(intent.getStringExtra(EXTRA_SOURCE)?:"")
        viewModel.setCategory(intent.getStringExtra(EXTRA_CATEGORY)?:"")
        viewModel.setPageType(intent.getStringExtra(EXTRA_PAGE_TYPE)?:"")
        Analytics.trackPageView(StringDecoder.decode("", ""), "")
        val indicator = MattingGuideIndicator(this)
        binding.banner
            .setAutoPlay(false)
            .setLifecycleRegistry(lifecycle)
            .setIndicatorView(indicator)
            .setAdapter(adapter)
            .create()

        binding.banner.setOnPageClickListener { _, _ ->
            openDetail()
        }

        binding.banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter.setSelectedPosition(position)
                viewModel.setSelectedItem(getCurrentVideoItem())
            }
        })

        binding.tvMake.setOnClickListener {
            openDetail()
        }

        binding.ivBack.setOnClickListener {
            Analytics.trackClickEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                null, null
            )
            finish()
        }

        viewModel.loadVideoList(viewModel.getSource())
    }

    override fun initListener() {
        lifecycleScope.launch {
            launch {
                viewModel.getVideoList().collect {
                    binding.banner.refreshData(it)
                    if (it.isNotEmpty()) {
                        // start on the middle item
                        val index = (it.size - 1) / 2
                        binding.banner.post {
                            binding.banner.setCurrentItem(index, false)
                        }
                        viewModel.setSelectedItem(getCurrentVideoItem())
                    }
                }
            }
        }
    }

    private fun getCurrentVideoItem(): VideoItem {
        val currentItem = binding.banner.currentItem
        return viewModel.getVideoList().value[currentItem]
    }

    private fun openDetail() {
        val videoList = viewModel.getVideoList().value
        if (videoList.isEmpty()) return
        var currentVideoItem = getCurrentVideoItem()
        // an item without id is replaced by the next one in the list
        if (currentVideoItem.id == null) {
            var targetIndex = videoList.indexOf(currentVideoItem) + 1
            if (targetIndex >= videoList.size) {
                targetIndex = 0
            }
            currentVideoItem = videoList[targetIndex]
        }
        val trackInfo = VideoEffectTrackInfo(
            currentVideoItem.lockType,
            StringDecoder.decode("", ""),
            viewModel.getCategoryName(),
            currentVideoItem.name ?: "",
            "${viewModel.getCategoryName()}-${currentVideoItem.name}",
            currentVideoItem.id ?: ""
        )
        Analytics.updateTrackInfo(trackInfo)
        ImageMattingDetailActivity.start(
            this,
            viewModel.getForceUnlock(),
            currentVideoItem.id,
            viewModel.getSource(),
            currentVideoItem.coverUrl,
            currentVideoItem.videoUrl,
            currentVideoItem.uiJsonUrl,
            currentVideoItem.extraJsonUrl,
            StringDecoder.decode("", "")
        )
        Analytics.trackEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            trackInfo
        )
    }

    @Deprecated("the back key as the back button")
    override fun onBackPressed() {
        //拦截back事件，调用ivBack的点击
        binding.ivBack.callOnClick()
    }
}
