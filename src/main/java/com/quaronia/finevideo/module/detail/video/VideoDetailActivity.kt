package com.quaronia.finevideo.module.detail.video

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieDrawable
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityVideoDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.video.vm.VideoDetailVM
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoDetailFragment
import unnamed.Analytics
import unnamed.CropUtils
import unnamed.Event
import unnamed.EventBus
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastHelper

class VideoDetailActivity : BaseVBActivity<ActivityVideoDetailBinding, VideoDetailVM>() {

    private var pagerAdapter: FragmentPagerAdapter? = null

    private val autoSwitchMessageWhat = 1000
    override fun initData() {
        viewModel.pageMode = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        viewModel.selectedIndex = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        viewModel.shareUrl = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        val dataList = intent.getSerializableExtra(StringDecoder.decode("", ""))
        if (dataList !is ArrayList<*> || dataList.isEmpty() || viewModel.pageMode < 0 || viewModel.pageMode >= dataList.size) {
            ToastHelper.show(R.string.toast_template_error, this)
            return
        }
        viewModel.templateItems = dataList as ArrayList<VideoTemplateItem>
        val name = viewModel.templateItems[viewModel.pageMode].templateName
        viewModel.lastTemplateId = viewModel.templateItems[viewModel.pageMode].templateId
        setSupportActionBar(binding.tbToolbar)
        binding.tvToolbarTitle.text = name
        CropUtils.setup(this, binding.tbToolbar, false)
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        viewModel.templateItems.forEachIndexed { index, videoTemplateItem ->
            pagerAdapter?.addFragment(
                VideoDetailFragment.newInstance(
                    viewModel.shareUrl,
                    viewModel.selectedIndex,
                    index,
                    videoTemplateItem.templateId
                ), videoTemplateItem.templateName ?: ""
            )
        }
        binding.vpVideoDetail.offscreenPageLimit = 3
        binding.vpVideoDetail.adapter = pagerAdapter
        binding.vpVideoDetail.setOnPageChangeListener(pageChangeListener)
        binding.vpVideoDetail.currentItem = viewModel.pageMode
        viewModel.setupDetail(viewModel.lastTemplateId)
    }

    override fun initObserver() {
        viewModel.detailLiveData.observe(this) {
            handleDetailResponse(it)
        }
    }

    // Routes a loaded detail to the previous, the next or the current page.
    private fun handleDetailResponse(response: VideoDetailResponse?) {
        if (!viewModel.isDisplayable(response)) {
            ToastHelper.show(R.string.toast_get_template_detail_faild, this)
            return
        }
        val videoTemplateId = response!!.videoTemplateId
        if (videoTemplateId == viewModel.thumbnailUrl) {
            viewModel.currentDetail = response
            viewModel.thumbnailUrl = response.videoTemplateId
            loadPreviousTemplate()
        } else if (videoTemplateId == viewModel.authToken) {
            viewModel.latestDetail = response
            viewModel.authToken = response.videoTemplateId
            loadNextTemplate()
        } else if (viewModel.lastTemplateId == null || videoTemplateId == viewModel.lastTemplateId) {
            viewModel.selectedDetail = response
            viewModel.lastTemplateId = response.videoTemplateId
            if (viewModel.pageMode < 0 || viewModel.pageMode >= viewModel.templateItems.size) {
                return
            }
            val name = response.name
            binding.tvToolbarTitle.text = name ?: getString(R.string.app_name)
            viewModel.putDetail(viewModel.pageMode, response)
            val detailFragment = pagerAdapter?.getItem(viewModel.pageMode)
            if (detailFragment is VideoDetailFragment && detailFragment.canUpdate()) {
                detailFragment.updateDetail(viewModel.lastTemplateId, viewModel.selectedDetail)
            }
            if (viewModel.pageMode < viewModel.templateItems.size - 1) {
                binding.lavNextTemplate.visibility = View.VISIBLE
                binding.lavNextTemplate.setImageAssetsFolder(StringDecoder.decode("", ""))
                binding.lavNextTemplate.setAnimation(StringDecoder.decode("", ""))
                binding.lavNextTemplate.repeatCount = LottieDrawable.INFINITE
                handler.removeMessages(autoSwitchMessageWhat)
                handler.sendEmptyMessageDelayed(autoSwitchMessageWhat, 6000)
            } else {
                binding.lavNextTemplate.visibility = View.INVISIBLE
                handler.removeMessages(autoSwitchMessageWhat)
            }
        }
    }

    fun getTemplateStatus(): Int {
        return viewModel.uploadCount
    }

    private fun resetNextTemplateAnimation() {
        binding.lavNextTemplate.playAnimation()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    fun isBackHandledByFragment(): Boolean {
        if (viewModel.pageMode < 0 || viewModel.pageMode >= viewModel.templateItems.size) {
            return false
        }
        val detailFragment = pagerAdapter?.getItem(viewModel.pageMode)
        if (detailFragment is VideoDetailFragment) {
            return detailFragment.handleBackPressed()
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            pagerAdapter?.getItem(viewModel.pageMode)
                ?.onActivityResult(1026, Activity.RESULT_OK, null)
        }
    }

    // Keeps the toolbar and the neighbouring template details in step with the pager.
    private val pageChangeListener: ViewPager.OnPageChangeListener = object :
        ViewPager.OnPageChangeListener {
        private var isDrag = false
        private var hasGotoTemplateList = false
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            if (position >= viewModel.templateItems.size - 1 && positionOffset == 0f && hasGotoTemplateList && isDrag) {
                ToastHelper.showText(
                    StringDecoder.decode("", ""),
                    this@VideoDetailActivity
                )
                hasGotoTemplateList = false
            }
        }

        override fun onPageSelected(position: Int) {
            hasGotoTemplateList = position == viewModel.templateItems.size - 1
            if (position < 0 || position >= viewModel.templateItems.size) return
            EventBus.getDefault().post(Event(20017))
            val name = viewModel.templateItems[position].templateName ?: getString(R.string.app_name)
            viewModel.lastTemplateId = viewModel.templateItems[position].templateId
            viewModel.pageMode = position
            binding.tvToolbarTitle.text = name
            if (viewModel.pageMode < viewModel.templateItems.size - 1) {
                binding.lavNextTemplate.visibility = View.VISIBLE
                binding.lavNextTemplate.setImageAssetsFolder(StringDecoder.decode("", ""))
                binding.lavNextTemplate.setAnimation(StringDecoder.decode("", ""))
                binding.lavNextTemplate.repeatCount = LottieDrawable.INFINITE
                handler.removeMessages(autoSwitchMessageWhat)
                handler.sendEmptyMessageDelayed(autoSwitchMessageWhat, 6000)
            } else {
                binding.lavNextTemplate.visibility = View.INVISIBLE
                handler.removeMessages(autoSwitchMessageWhat)
            }
            if (viewModel.pageMode - 1 >= 0) {
                val thumbnailUrl = viewModel.templateItems[viewModel.pageMode - 1].templateId
                viewModel.thumbnailUrl = thumbnailUrl
                val response = viewModel.getCachedDetail(viewModel.pageMode - 1)
                if (null != response) {
                    viewModel.currentDetail = response
                    loadPreviousTemplate()
                } else if (StringUtils2.isNotEmpty(viewModel.thumbnailUrl)) {
                    viewModel.loadVideoDetail(viewModel.thumbnailUrl)
                }
            } else {
                viewModel.thumbnailUrl = null
                viewModel.currentDetail = null
            }
            if (viewModel.pageMode + 1 < viewModel.templateItems.size) {
                val authToken = viewModel.templateItems[viewModel.pageMode + 1].templateId
                viewModel.authToken = authToken
                val response = viewModel.getCachedDetail(viewModel.pageMode + 1)
                if (null != response) {
                    viewModel.latestDetail = response
                    loadNextTemplate()
                } else if (StringUtils2.isNotEmpty(viewModel.authToken)) {
                    viewModel.loadVideoDetail(viewModel.authToken)
                }
            } else {
                viewModel.authToken = null
                viewModel.latestDetail = null
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    EventBus.getDefault().post(Event(20002, viewModel.lastTemplateId))
                    isDrag = viewModel.pageMode == viewModel.templateItems.size - 1
                }
                ViewPager.SCROLL_STATE_DRAGGING -> {
                    if (viewModel.pageMode >= (viewModel.templateItems.size - 1))
                        return
                    EventBus.getDefault().post(Event(20001))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        val trackInfo = Analytics.trackInfo
        if (trackInfo != null) {
            Analytics.trackEffectEvent(
                if (viewModel.isVideoType(viewModel.selectedDetail)) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode(
                        "",
                        ""
                    )
                },
                trackInfo
            )
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(Event(20002, viewModel.lastTemplateId))
    }

    override fun onBackPressed() {
        if (isBackHandledByFragment()) {
            return
        }
        EventBus.getDefault().post(Event(20001))
        super.onBackPressed()
    }

    private fun loadNextTemplate() {
        val index = viewModel.pageMode + 1
        val response = viewModel.latestDetail
        if (index < viewModel.templateItems.size && response != null) {
            viewModel.putDetail(index, response)
            val detailFragment = pagerAdapter?.getItem(index)
            if (detailFragment is VideoDetailFragment && detailFragment.canUpdate()) {
                detailFragment.updateDetail(viewModel.authToken, viewModel.latestDetail)
            }
        }
    }

    private fun loadPreviousTemplate() {
        val index = viewModel.pageMode - 1
        val response = viewModel.currentDetail
        if (index >= 0 && response != null) {
            viewModel.putDetail(index, response)
            val detailFragment = pagerAdapter?.getItem(index)
            if (detailFragment is VideoDetailFragment && detailFragment.canUpdate()) {
                detailFragment.updateDetail(viewModel.thumbnailUrl, viewModel.currentDetail)
            }
        }
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == autoSwitchMessageWhat) {
                resetNextTemplateAnimation()
            }
        }
    }
}
