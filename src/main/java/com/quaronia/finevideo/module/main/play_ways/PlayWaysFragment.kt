package com.quaronia.finevideo.module.main.play_ways

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPlayWaysBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleGuideActivity
import com.quaronia.finevideo.module.detail.baby.BabyPredictDetailActivity
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.main.play_ways.adapter.PlayWaysBannerAdapter
import com.quaronia.finevideo.module.main.play_ways.adapter.PlayWaysOptionAdapter
import com.quaronia.finevideo.module.main.play_ways.bean.Banner
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.vm.PlayWaysVM
import com.quaronia.finevideo.module.mine.MineActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import org.json.JSONObject
import unnamed.AdListenerAdapter
import unnamed.AdError
import unnamed.AdLoaderManager
import unnamed.AdRequestBuilder
import unnamed.AdRequestConfig
import unnamed.Event
import unnamed.EventBus
import unnamed.FeatureFlags
import unnamed.ReportManager
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserManager

class PlayWaysFragment : BaseVBFragment<FragmentPlayWaysBinding, PlayWaysVM>(),
    View.OnClickListener, PlayWaysOptionAdapter.OptionClickListener, PlayWaysBannerAdapter.BannerClickListener {


    val mPlayWaysBannerAdapter: PlayWaysBannerAdapter by lazy {
        PlayWaysBannerAdapter(this)
    }

    val mPlayWaysOptionAdapter: PlayWaysOptionAdapter by lazy {
        PlayWaysOptionAdapter(mutableListOf(), this)
    }

    var adLoader: AdLoaderManager? =
        null

    companion object {
        fun newInstance() = PlayWaysFragment().apply {
            arguments = Bundle()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayWaysBinding {
        return FragmentPlayWaysBinding.inflate(inflater)
    }

    override fun onFirstUserVisible(savedInstanceState: Bundle?) {
        initBanner()
        initOptionsRecyclerView()
        getBinding().lavUpdateVip.setOnClickListener(this)
        if (UserManager.isVip()) {
            getBinding().lavUpdateVip.visibility = View.GONE
        } else {
            getBinding().lavUpdateVip.visibility = View.VISIBLE
        }
        getBinding().ivBtnMine.setOnClickListener {
            Intent().apply {
                getHostActivity()?.also {
                    setClass(it, MineActivity::class.java)
                    it.startActivity(this)
                }
            }
        }
        getBinding().refreshLayout.setEnableRefresh(true)
        getBinding().refreshLayout.setEnableLoadMore(false)
        getBinding().refreshLayout.setOnRefreshListener {
            getViewModel().loadHomeInfo()
        }

        getViewModel().homeInfo.observe(this) {
            if (!it?.bannerList.isNullOrEmpty()) {
                this.getBinding().bvpPlayWaysBanner.refreshData(it!!.bannerList)
            }
            if (!it?.faceIconList.isNullOrEmpty()) {
                this.mPlayWaysOptionAdapter.setNewData(it!!.faceIconList.toMutableList())
            }
            loadAd()
            getBinding().refreshLayout.finishRefresh()
        }
        requestMainData()
        if (!UserManager.isVipEntryEnabled()) {
            getBinding().lavUpdateVip.visibility = View.GONE
        } else {
            UserManager.getVipState().observe(this) {
                if (it) {
                    getBinding().lavUpdateVip.cancelAnimation()
                }
                getBinding().lavUpdateVip.visibility= if (it) View.GONE else View.VISIBLE
            }
        }
        ReportManager.trackPageShow(    StringDecoder.decode("", ""))
    }


    override fun onBannerClick(banner: Banner) {
        if (StringUtils2.isEmpty(banner.redirectUrl)) {
            return
        }

        when (banner.redirectType) {
            10 -> {
                var targetId = banner.id
                val actionType: Int
                try {
                    // 解析 JSON
                    val json = JSONObject(banner.redirectUrl)
                    actionType = json.getInt(StringDecoder.decode("", ""))
                    val jsonId = json.getString(StringDecoder.decode("", ""))
                    if (StringUtils2.isNotEmpty(jsonId)) {
                        targetId = jsonId
                    }
                } catch (e: Exception) {
                    return
                }

                // 调用统一处理方法
                handleFaceIconAction(actionType, banner.lockType, targetId, banner.redirectJson)
            }
            2 -> {
                val templateData = getViewModel().parseBannerRedirect(banner.redirectUrl) ?: return
                if (StringUtils2.isEmpty(templateData.templateId) && StringUtils2.isEmpty(
                        templateData.classifyId
                    ) && (templateData.templateType ?: 0) <= 0
                ) {
                    return
                }
                when (templateData.templateType) {
                    2 -> {
                        FaceDetailActivity.start(
                            requireActivity(),
                            fromType = 0,
                            categoryName = StringDecoder.decode(
                                "",
                                ""
                            ) + banner.adName,
                            idList = arrayListOf(
                                templateData.templateId ?: return
                            )
                        )
                    }
                    3 -> {
                        ImageMattingDetailActivity.startWithDetails(
                            context = requireActivity(),
                            categoryName = StringDecoder.decode(
                                "",
                                ""
                            ) + banner.adName + StringDecoder.decode(
                                "",
                                ""
                            ),
                            idStr = templateData.templateId
                        )
                    }
                    else -> {
                        // 视频模板 -> 详情
                        val videoTemplateItem = VideoTemplateItem()
                        videoTemplateItem.templateId = templateData.templateId
                        videoTemplateItem.templateName = ""
                        val intent = Intent()
                        intent.putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), arrayListOf(videoTemplateItem)
                        )
                        intent.putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), StringDecoder.decode(
                                "",
                                ""
                            ) + banner.adName
                        )
                        intent.putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), 0
                        )
                        intent.putExtra(StringDecoder.decode("", ""), 0)
                        getHostActivity()?.also {
                            intent.setClass(it, VideoDetailActivity::class.java)
                            it.startActivity(intent)
                        }
                    }
                }
            }
            4 -> {
                Intent().apply {
                    putExtra(StringDecoder.decode("", ""), banner.redirectUrl)
                    putExtra(StringDecoder.decode("", ""), true)
                    getHostActivity()?.also {
                        setClass(it, VideoCategoryActivity::class.java)
                        it.startActivity(this)
                    }
                }
                trackEvent(banner.adName)
            }
            12 -> {
                val templateData = getViewModel().parseBannerRedirect(banner.redirectUrl) ?: return
                val specialEffectEvent = SpecialEffectEvent(
                    type = templateData.tabid ?: 2,
                    todoType = if (!templateData.classifyId.isNullOrEmpty()) -1 else 0,
                    defaultSelectId = templateData.classifyId
                )
                EventBus.getDefault().post(Event(10034, specialEffectEvent))
            }
            1 -> {
                val templateData = getViewModel().parseBannerRedirect(banner.redirectUrl) ?: return
                val specialEffectEvent = SpecialEffectEvent(
                    type = 2,
                    todoType = if (!templateData.classifyId.isNullOrEmpty()) -1 else 0,
                    defaultSelectId = templateData.classifyId
                )
                EventBus.getDefault().post(Event(10034, specialEffectEvent))
            }
        }
    }


    /**
     * 初始化banner
     */
    private fun initBanner() {
        getBinding().bvpPlayWaysBanner.apply {
            setLifecycleRegistry(lifecycle)
            setIndicatorSliderWidth(SizeUtils.dp2px(4F), SizeUtils.dp2px(10F))
            setIndicatorHeight(SizeUtils.dp2px(4F))
            setIndicatorMargin(
                0,
                0,
                0,
                SizeUtils.dp2px(32F)
            )
            setIndicatorVisibility(
                View.VISIBLE
            )
            setAdapter(mPlayWaysBannerAdapter)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val list = getBinding().bvpPlayWaysBanner.data
                    if (position in list.indices) {
                        val bannerObj = list[position]
                        if (bannerObj is Banner) {
                            reportBannerShow(bannerObj.adName)
                        }
                    }
                }
            })
            create()
        }
    }

    /**
     * 初始化选项
     */
    private fun initOptionsRecyclerView() {
        getBinding().rvPlayWaysOptions.adapter = this.mPlayWaysOptionAdapter
        getBinding().rvPlayWaysOptions.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    with(outRect) {
                        right = SizeUtils.dp2px(13F)
                        top = SizeUtils.dp2px(13F)
                    }
                }
            })
    }

    override fun onOptionClick(icon: FaceIcon) {
        handleFaceIconAction(icon.actionType, icon.lockType, icon.id, icon.redirectJson)
    }

    override fun onClick(v: View?) {
        val id = v?.id ?: return
        when (id) {
            R.id.lav_update_vip -> {
                VipActivity.start(
                    requireActivity(),
                    null,
                    1009,
                    source = StringDecoder.decode(
                        "",
                        ""
                    )
                )


                val trackInfo = ReportManager.getTrackInfo()
                if (trackInfo != null) {
                    ReportManager.trackVideoEffectEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        ), StringDecoder.decode(
                            "",
                            ""
                        ), trackInfo
                    )
                }
                trackEvent(StringDecoder.decode("", ""))
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        adLoader?.destroy()
    }


    /**
     * 请求数据
     */
    fun requestMainData() {
        val mainVM = getActivityViewModel(MainVM::class.java)
        mainVM.markTabShown(4)
    }

    fun loadAd() {
        adLoader?.destroy()
        val builder = AdRequestBuilder()
        builder.setContainer(getBinding().flAdContainer)
        adLoader = AdLoaderManager(
            requireContext(), AdRequestConfig(
                AdProductIdConst.PLAY_WAY_FLOW_AD
            ), builder,
            object : AdListenerAdapter() {
                override fun onAdClosed() {
                    getBinding().flAdContainer.removeAllViews()
                    getBinding().flAdContainer.visibility = View.GONE
                }

                override fun onAdError(error: AdError?) {
                    reportAdEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        ), StringBuilder().also {
                            it.append(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                            it.append(error?.code)
                            it.append(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                            it.append(error?.message)
                        }.toString()
                    )
                    getBinding().flAdContainer.visibility = View.GONE
                }

                override fun onAdFailed(adProductId: String?) {
                    reportAdEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        ), adProductId
                    )
                    getBinding().flAdContainer.visibility = View.GONE

                }

                override fun onAdLoaded() {
                    getBinding().flAdContainer.removeAllViews()
                    getBinding().flAdContainer.visibility = View.VISIBLE
                    adLoader?.show(
                        requireActivity()
                    )
                }
            })
        adLoader!!.prepare()
        adLoader?.load()
    }

    fun reportAdEvent(actionName: String?, error: String? = null) {
        ReportManager.trackAdEvent(
            actionName,
            ReportManager.getTrackInfo()?.templateType,
            ReportManager.getTrackInfo()?.template,
            AdProductIdConst.PLAY_WAY_FLOW_AD,
            error
        )
    }

    fun reportBannerShow(bannerName: String?) {
        ReportManager.trackExposure(
            StringDecoder.decode(
                "",
                ""
            ) + bannerName
        )
    }

    fun trackEvent(eventName: String?) {
        ReportManager.trackClick(
            StringDecoder.decode(
                "",
                ""
            ) + eventName
        )
    }

    /**
     * 统一处理 FaceIcon 或 Banner 的跳转逻辑
     * @param actionType 动作类型
     * @param lockType 锁定类型
     * @param jsonId 目标 ID
     * @param redirectUrl 跳转参数
     */
    fun handleFaceIconAction(
        actionType: Int,
        lockType: Int,
        jsonId: String? = null,
        redirectUrl: String? = null
    ) {
        when (actionType) {
            3 -> {
                val eventName = AIEffectCommonViewModel.actionName(actionType)
                val specialEffectEvent = SpecialEffectEvent(
                    type = 2,
                    todoType = 3,
                    defaultSelectId = jsonId
                )
                EventBus.getDefault().post(Event(10034, specialEffectEvent))
                trackEvent(eventName)
            }
            1, 2, 4 -> {
                val eventName = AIEffectCommonViewModel.actionName(actionType)

                AIEffectPreviewActivity.start(
                    requireContext(),
                    actionType, lockType
                )
                trackEvent(eventName)
            }
            11 -> {
                val category = jsonId ?: ""
                val redirect = getViewModel().parseRedirect(redirectUrl)
                val detailId = if (StringUtils2.isNotEmpty(redirect)) {
                    redirect
                } else {
                    category
                }
                BabyPredictDetailActivity.start(
                    requireContext(),
                    detailId
                )
                trackEvent(StringDecoder.decode("", ""))
            }
            6, 10 -> {
                val targetJsonId =
                    if (actionType == 10) getViewModel().parseRedirect(redirectUrl) else jsonId
                val eventName = if (actionType == 10) {
                    if (StringUtils2.isNotEmpty(redirectUrl)) StringDecoder.decode(
                        "",
                        ""
                    ) else StringDecoder.decode(
                        "",
                        ""
                    )
                } else {
                    AIEffectCommonViewModel.actionName(actionType)
                }

                val specialEffectEvent = SpecialEffectEvent(
                    type = 2,
                    todoType = if (actionType == 10) 2 else 3, // 10 类型为 2，其他为 3
                    defaultSelectId = targetJsonId
                )
                EventBus.getDefault().post(Event(10034, specialEffectEvent))
                trackEvent(eventName)
            }
            5 -> {
                val redirect = getViewModel().parseRedirect(redirectUrl)
                val targetJsonId =
                    if (StringUtils2.isNotEmpty(redirect)) redirect else jsonId
                val eventName = AIEffectCommonViewModel.actionName(actionType)

                val specialEffectEvent = SpecialEffectEvent(
                    type = 2,
                    todoType = 1,
                    defaultSelectId = targetJsonId
                )
                EventBus.getDefault().post(Event(10034, specialEffectEvent))
                trackEvent(eventName)
            }
            7 -> {
                val eventName = StringDecoder.decode("", "")
                AIEffectHairStyleGuideActivity.start(requireActivity())
                trackEvent(eventName)
            }
            8 -> {
                if (FeatureFlags.isPreviewEnabled()) {
                    val isOld = !FeatureFlags.isPreviewEnabled()
                    val todoType = if (isOld) 2 else 0
                    AIEffectPreviewActivity.start(
                        requireContext(),
                        2,
                        todoType
                    )
                    trackEvent(StringDecoder.decode("", ""))
                } else {
                    val eventName = StringDecoder.decode("", "")
                    val redirect = getViewModel().parseRedirect(redirectUrl)
                    val targetJsonId =
                        if (StringUtils2.isNotEmpty(redirect)) redirect else jsonId
                    val specialEffectEvent = SpecialEffectEvent(
                        type = 2,
                        todoType = 1,
                        defaultSelectId = targetJsonId
                    )
                    EventBus.getDefault().post(Event(10034, specialEffectEvent))
                    trackEvent(eventName)
                }
            }
            12 -> {
                val eventName = StringDecoder.decode("", "")
                val specialEffectEvent = SpecialEffectEvent(
                    type = 14, todoType = 0, defaultSelectId = null
                )
                EventBus.getDefault().post(Event(10034, specialEffectEvent))
                trackEvent(eventName)
            }
            14 -> {
                val redirect = getViewModel().parseRedirect(redirectUrl)
                val targetJsonId =
                    if (StringUtils2.isNotEmpty(redirect)) redirect else jsonId
                val eventName = StringDecoder.decode("", "")

                val specialEffectEvent = SpecialEffectEvent(
                    type = 2, todoType = 3, defaultSelectId = targetJsonId
                )
                EventBus.getDefault().post(Event(10034, specialEffectEvent))
                trackEvent(eventName)
            }
        }
    }

}
