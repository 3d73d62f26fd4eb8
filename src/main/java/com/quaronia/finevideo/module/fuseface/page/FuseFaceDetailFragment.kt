package com.quaronia.finevideo.module.fuseface.page

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentFuseFaceDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceDetailFragmentVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AdErrorInfo
import unnamed.AdParams
import unnamed.AdPosition
import unnamed.AdStateHolder
import unnamed.CenterTipViewHelper
import unnamed.EventBus
import unnamed.Event
import unnamed.TipWindowManager
import unnamed.ImageLoader
import unnamed.LogUtil
import unnamed.PermissionRequester
import unnamed.RewardAdLoader
import unnamed.SimpleAdListener
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastHelper
import unnamed.UserManager
import unnamed.Analytics
import unnamed.ReportManager

class FuseFaceDetailFragment :
    BaseVBFragment<FragmentFuseFaceDetailBinding, FuseFaceDetailFragmentVM>() {
    private var detail: VideoDetailResponse? = null

    private var headerAnimator: AnimatorSet? = null
    private var sideAnimator: AnimatorSet? = null
    private var categoryName: String? = null
    private var templateIndex: Int = 0

    private var rewardAd: RewardAdLoader? = null

    /**
     * 模板来源
     */
    private var templateSource: Int = -1
    private var pendingTemplateId: String? = null
    private val logTag = StringDecoder.decode("", "")
    private val adStateHolder = AdStateHolder()
    //是否需要预加载解锁广告
    private var needsTemplateCheck = true


    companion object {
        fun newInstance(
            categoryName: String?,
            templateSource: Int,
            templateIndex: Int
        ): FuseFaceDetailFragment {
            val args = Bundle().apply {
                putInt(StringDecoder.decode("", ""), templateSource)
                putString(StringDecoder.decode("", ""), categoryName)
                putInt(StringDecoder.decode("", ""), templateIndex)
            }
            return FuseFaceDetailFragment().apply {
                arguments = args
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFuseFaceDetailBinding {
        return FragmentFuseFaceDetailBinding.inflate(inflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 解析参数
        templateSource = arguments?.getInt(StringDecoder.decode("", "")) ?: -1
        categoryName = arguments?.getString(StringDecoder.decode("", "")) ?: ""
        templateIndex = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        viewModel.handleArguments(arguments)




        viewModel.protectedVideoDetail.observe(this) { model: VideoDetailResponse? ->
            applyDetail(
                model
            )
        }
        viewModel.collectResult.observe(this) { collect: Boolean? ->
            toggleCollect(
                collect
            )
        }
        if (detail != null) {
            bindDetail()
        } else {
            viewModel.loadVideoDetail(pendingTemplateId)
        }

        binding.ivCollect.setOnClickListener { v -> onPrimaryClick(v) }
        binding.btnSelectPic.setOnClickListener { v -> onSelectPicClick(v) }
        binding.tvVipTips.setOnClickListener { v ->
            onVipTipClick(v)
        }

    }

    private fun applyDetail(model: VideoDetailResponse?) {
        this.detail = model
        bindDetail()
    }

    private fun toggleCollect(collect: Boolean?) {
        val currentDetail = detail ?: return
        currentDetail.isCollect = !currentDetail.isCollect
        val toastText = if (currentDetail.isCollect) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        ToastHelper.show(toastText, requireContext())
        EventBus.getDefault().post(Event(10017))
        val iconRes = if (currentDetail.isCollect) {
            R.mipmap.ic_detail_collected
        } else {
            R.mipmap.ic_detail_collect
        }
        binding.ivCollect.setImageResource(iconRes)


    }

    override fun onDestroyView() {
        headerAnimator?.cancel()
        sideAnimator?.cancel()
        rewardAd?.destroy()
        detail = null
        super.onDestroyView()
    }

    private fun onPrimaryClick(view: View) {
        detail?.let { viewModel.collectVideo(it.videoTemplateId.orEmpty(), if (it.isCollect) 1 else 0) }
        Analytics.currentTrackInfo()?.let { track ->
            Analytics.trackEvent(StringDecoder.decode("", ""), track, null)
        }
    }

    private fun onSelectPicClick(view: View) {
        Analytics.currentTrackInfo()?.let { track ->
            Analytics.trackEvent(StringDecoder.decode("", ""), track)
        }
        onDownloadMaterialBtnClick()
    }

    private fun onVipTipClick(view: View) {
        if (!UserManager.isVip()) {
            VipActivity.start(
                requireActivity(),
                getString(R.string.title_upgrade_vip),
                1009,
                StringDecoder.decode("", "")
            )
        }
    }

    private fun onDownloadMaterialBtnClick() {
        lifecycleScope.launch {
            if (!checkPermission()) {
                return@launch
            }
            if (UserManager.isVip()) {
                goToEdit()
                return@launch
            }
            when (detail?.templateLockType) {
                0 -> {
                    //直接跳转编辑
                    goToEdit()
                }

                1 -> {
                    //视频解锁模板 如果广告播放完成而且广告没有被手动关闭，才允许继续制作，否则重新展示广告
                    LogUtil.d(
                        logTag,
                        StringDecoder.decode("", "") + adStateHolder.isVideoFinished + StringDecoder.decode("", "") + adStateHolder.isAdClosed
                    )
                    if(adStateHolder.isVideoFinished && !adStateHolder.isAdClosed){
                        goToEdit()
                    }else{
                        showRewardAd()
                    }

                }

                2, 4 -> {
                    //开通会员解锁
                    showSubscribeVipDialog()
                }
            }


        }
    }


    private suspend fun checkPermission(): Boolean {
        return suspendCoroutine { continuation ->
            PermissionRequester.requestPermissions(
                requireActivity(),
                listOf(StringDecoder.decode("", "")),
                StringDecoder.decode("", ""),
                { continuation.resume(true) },
                { continuation.resume(false) },
                showReason = true
            )
        }
    }

    private fun goToEdit() {
        val model = VideoDetailModel(
            detail?.videoTemplateId,
            detail?.name,
            templateType,
            detail?.description ?: "",
            templateSource,
            detail?.coverUrl,
            detail?.coverUrlShort,
            detail?.coverGifUrl,
            "",
            detail?.sharePath,
            detail?.originalId,
            categoryName,
            "",
            "",
            detail!!.templateLockType,
            templateIndex,
            0L,
            detail!!.replaceSeconds,
            detail!!.captureYCoordinate,
            detail!!.picNums,
            detail!!.textNums,
            detail!!.backgroundPicMode ==0,
            -1,
            detail!!.vipTryTimes
        )
        model.configJsonUrl = detail!!.configJsonUrl
        model.uiJsonUrl = detail!!.uiJsonUrl
        model.extraJsonUrl = detail!!.extraJsonUrl
        model.videoType = detail?.videoType ?: 3
        //判断模板是否可用
        if (StringUtils.isNotEmpty(detail?.videoTemplateId)
            && StringUtils.isNotEmpty(detail?.configJsonUrl)
            && StringUtils.isNotEmpty(detail?.uiJsonUrl)
            && StringUtils.isNotEmpty(detail?.extraJsonUrl)
        ) {
            PermissionRequester.requestPermissions(
                requireActivity(),
                listOf(StringDecoder.decode("", "")),
                StringDecoder.decode("", ""),
                {
                    FuseFaceEditActivity.start(requireContext(), model)
                },
                {
                },
                showReason = true
            )
        } else {
            showToast(
                getString(R.string.toast_get_template_detail_faild)
            )
        }
    }

    private fun showSubscribeVipDialog() {


        val needReward = detail?.templateLockType?:0
        VipSubscribePlanDialog.newInstance(

            title = if(needReward == 2) StringDecoder.decode("", "") else "",
            content = StringDecoder.decode("", ""),
            pageSource = Analytics.currentTrackInfo(),
            vipSource =needReward,
            payScene = 10,
            onCloseListener = { result ->
                if (result.isDismissed() && UserManager.isLoginRequired()) {
                    Analytics.currentTrackInfo()?.let { trackInfo ->
                        Analytics.trackEvent(StringDecoder.decode("", ""), trackInfo)
                    }
                    if(UserManager.isLoginRequired()){
                        LoginActivity.startWithClose(this@FuseFaceDetailFragment)
                    }
                } else if (result.isSuccess()) {
                    goToEdit()
                    // 上报点击开通VIP事件
                    Analytics.currentTrackInfo()?.let { trackInfo ->
                        Analytics.trackEvent(
                            StringDecoder.decode("", ""),
                            trackInfo
                        )
                    }
                }
            },
        ).show(childFragmentManager, StringDecoder.decode("", ""))


    }

    private fun handleTemplateLock(limitedType: Int) {
        //需要看广告解锁的模板，首次绑定数据时预加载激励广告
        if (limitedType == 1 && needsTemplateCheck) {
            if (UserManager.isVip()) {
                trackTemplateEvent(StringDecoder.decode("", ""))
                return
            }
            needsTemplateCheck = false
            binding.btnSelectPic.text = StringDecoder.decode("", "")
            loadRewardAd()
        }
    }


    private fun loadRewardAd() {
        rewardAd?.destroy()
        trackTemplateEvent(StringDecoder.decode("", ""))
        adStateHolder.state = AdState.PREPARING
        val adParameters = AdParams().apply {
            placement = if (isVipTemplate()) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }

        }


        rewardAd = RewardAdLoader(
            context,
            AdPosition(AdProductIdConst.COMMON_VIDEO_AD),
            adParameters,
            object : SimpleAdListener() {
                override fun onAdLoaded() {
                    LogUtil.d(logTag, StringDecoder.decode("", ""))
                    adStateHolder.state = AdState.LOADED
                }

                override fun onAdPass() {
                    setAdHeaderRewardTipView(true)
                }

                override fun onAdFailed(failMessage: String?) {
                    trackTemplateEvent(StringDecoder.decode("", ""), failMessage)
                    LogUtil.d(logTag, StringDecoder.decode("", "") + failMessage)
                    adStateHolder.state = AdState.LOAD_FAILED
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }


                override fun onAdShowFailed() {
                    LogUtil.d(logTag, StringDecoder.decode("", ""))
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adStateHolder.state = AdState.SHOW_FAILED
                }

                override fun onAdShowError(errorInfo: AdErrorInfo?) {
                    trackTemplateEvent(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorInfo?.code + StringDecoder.decode("", "") + errorInfo?.message
                    )
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }
                override fun onVideoComplete() {
                    LogUtil.d(logTag, StringDecoder.decode("", ""))
                    adStateHolder.state = AdState.VIDEO_FINISHED
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onAdShowed() {
                    LogUtil.d(logTag, StringDecoder.decode("", ""))
                    adStateHolder.state = AdState.SHOWED
                    setAdShowSideTipView(false)
                    setAdShowCenterTipView(false)
                    setAdHeaderRewardTipView(false)
                }

                override fun onAdClosed() {
                    LogUtil.d(logTag, StringDecoder.decode("", ""))
                    adStateHolder.state = AdState.CLOSED
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                    checkAdAndProceed();
                }
                override fun onVideoFinished() {
                    LogUtil.d(logTag, StringDecoder.decode("", ""))
                    adStateHolder.state = AdState.VIDEO_FINISHED
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onSkippedVideo() {
                    adStateHolder.isSkipped = true
                    LogUtil.d(logTag, StringDecoder.decode("", ""))
                }

            }
        )

        adStateHolder.state = AdState.LOADING
        rewardAd?.load()

    }








    private fun checkAdAndProceed(){
        val isCurrentAdReady = rewardAd?.currentAd?.isReady == true
        if(!isCurrentAdReady && adStateHolder.isAdClosed){
            ToastHelper.show(getString(R.string.ad_has_not_watch_finished_cannot_use), requireContext())
            loadRewardAd()
        }else{
            goToEdit()
        }
    }

    private fun setAdHeaderRewardTipView(isAdClosed: Boolean) {
        if (!UserManager.canShowInteractiveAd()) return
        // 顶部广告文案显示
        lifecycleScope.launch {
            val tag = this@FuseFaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipWindowManager.dismiss(tag)
            } else {
                TipWindowManager.showHeaderTip(tag)
            }
        }
    }


    private fun setAdShowSideTipView(isAdClosed: Boolean) {
        lifecycleScope.launch {
            val tag = this@FuseFaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipWindowManager.dismiss(tag)
            } else {
                TipWindowManager.show(tag, CenterTipViewHelper.createTipView(LayoutInflater.from(requireContext()), StringDecoder.decode("", "")), CenterTipViewHelper.createLayoutParams(requireContext()))
            }
        }
    }

    private fun setAdShowCenterTipView(isAdClosed: Boolean) {
        lifecycleScope.launch {
            val tag = this@FuseFaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipWindowManager.dismiss(tag)
            } else {
                val params = CenterTipViewHelper.createLayoutParams(requireContext())
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val view = CenterTipViewHelper.createTipView(inflater, StringDecoder.decode("", ""))
                TipWindowManager.show(tag, view, params)
                try {
                    delay(2500)
                } finally {
                    TipWindowManager.dismiss(tag)
                }
            }
        }
    }




    private fun showRewardAd() {

        rewardAd?.showAd()
        if (adStateHolder.state == AdState.LOADED) {
            rewardAd?.showIn(requireActivity())
            LogUtil.d(logTag, StringDecoder.decode("", ""))
        } else if (adStateHolder.state == AdState.LOADING) {
            ToastUtils.showShort(getString(R.string.loading_plz_wait))
        } else {
            ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
            loadRewardAd()
        }
    }

    fun setDetailOrTemplateId(
        templateId: String?,
        detail: VideoDetailResponse?
    ) {
        if (detail != null) {
            this.detail = detail
        } else if (StringUtils.isNotEmpty(templateId)) {
            pendingTemplateId = templateId
        }
    }

    /**
     * 绑定数据
     */
    private fun bindDetail() {
        val data = detail
        handleTemplateLock(data?.templateLockType ?: 2)
        binding.ivHead.visibility = View.VISIBLE
        if (StringUtils.isNotEmpty(data?.userAvatarUrl)) {
            ImageLoader.loadAvatar(
                requireContext(),
                data?.userAvatarUrl,
                binding.ivHead,
                R.mipmap.ic_mine_default_avatar,
                R.mipmap.ic_mine_default_avatar
            )
        } else {
            ImageLoader.loadDefaultAvatar(requireContext(), binding.ivHead)
        }
        binding.tvUsername.text =
            if (StringUtils.isNotEmpty(data?.userNickname)) data?.userNickname else getString(R.string.app_name)

        val iconRes =
            if (data?.isCollect == true) R.mipmap.ic_detail_collected else R.mipmap.ic_detail_collect
        binding.ivCollect.setImageResource(iconRes)

        // Cover
        ImageLoader.loadCover(
            requireContext(),
            0,
            data?.coverUrl,
            data?.coverGifUrl,
            binding.ivCover
        )
        //全埋点
        Analytics.updateTrackInfo(
            VideoEffectTrackInfo(
                lockType = data?.templateLockType ?: 2,
                templateType = StringDecoder.decode("", ""),
                templateCategory = "$categoryName",
                templateName = "${data?.name}",
                template = "$categoryName-${data?.name}",
                templateId = "${data?.id}"
            )
        )
        Analytics.currentTrackInfo()?.let { track ->
            Analytics.trackEvent(StringDecoder.decode("", ""), track)
        }

    }

    private fun trackTemplateEvent(
        event: String,
        errorMsg: String? = null
    ) {
        ReportManager.trackAdEvent(event, Analytics.currentTrackInfo()?.templateType,Analytics.currentTrackInfo()?.template,AdProductIdConst.COMMON_VIDEO_AD,errorMsg)
    }

    private val templateType get() = if (isVipTemplate()) 3 else 1

    fun isVipTemplate():Boolean{
        detail?.let { model ->
            if(model.videoType ==2||model.videoType ==3){
                return true
            }else{
                return false
            }
        }
        return  false
    }


}
