package com.quaronia.finevideo.module.main.specialeffects

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentSpecialEffectContainerBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleGuideActivity
import com.quaronia.finevideo.module.detail.baby.BabyPredictDetailActivity
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.main.specialeffects.adapter.SpecialEffectsTopicAdapter
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.sign.SignDialog
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter

import io.reactivex.disposables.Disposable

import unnamed.Analytics
import unnamed.ColorHelper
import unnamed.DensityUtils
import unnamed.Event
import unnamed.EventBus
import unnamed.FeatureFlags
import unnamed.RxSchedulerTransformer
import unnamed.ScreenUtils
import unnamed.SharedPrefs
import unnamed.SignManager
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder
import unnamed.StringUtils2

class SpecialEffectContainerFragment :
    BaseVBFragment<FragmentSpecialEffectContainerBinding, SpecialEffectContainerVM>(),
    SpecialEffectsTopicAdapter.OnTopicClickListener {
    private val topicBannerAdapter by lazy { SpecialEffectsTopicAdapter(mutableListOf(), this) }
    private var eventDisposable: Disposable? = null
    private lateinit var pagerAdapter: FragmentPagerAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpecialEffectContainerBinding {
        return FragmentSpecialEffectContainerBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.collapsingToolbarLayout.minimumHeight =
            ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(5f)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.postSelectedTab()
        }

        if (!SignManager.isSignEnabled()) {
            binding.lavEntranceSign.visibility = View.GONE
        }
        binding.lavEntranceSign.setOnClickListener {
            SignManager.getConfig()?.let {
                SignDialog(
                    requireActivity(),
                    StringDecoder.decode("", ""),
                    it
                ).show()
            }
        }

        observeMainState()
        setupTopicList()
        setupViewPager()

        viewModel.switchTopBannerConfigList(1)
        setupTabLayout()
        // 引导点击特效tab
        viewModel.selectedEffectLiveData.observe(this) { iv ->
            val tabIndex = when (iv.type) {
                1 -> 0  // video-show
                2 -> 1  // photo-studio
                3 -> 2  // play-way
                else -> -1
            }

            if (tabIndex != -1) {
                binding.tabLayoutParent.selectTab(binding.tabLayoutParent.getTabAt(tabIndex))
            }
        }
        eventDisposable = EventBus.getDefault()
            .toObservable(Event::class.java)
            .compose(RxSchedulerTransformer())
            .subscribe { rx ->
                if (rx.code == 20019) {
                    binding.refreshLayout.finishRefresh()
                } else if (rx.code == 20021 && rx.data == null) {
                    val signTopic = viewModel.topBannerConfigLiveData.value
                    if (signTopic.isNullOrEmpty()) return@subscribe
                    if (SharedPrefs.getBoolean(
                            StringDecoder.decode("", ""),
                            false
                        )
                    ) {
                        return@subscribe
                    }

                    val imageWidth = ScreenUtils.dp2px(16f)
                    val imageHeight = ScreenUtils.dp2px(96f)
                    val totalWidth = ScreenUtils.dp2px(160f)
                    val totalHeight = ScreenUtils.dp2px(92f)

                    val guidePosition = SpecialEffectGuidePosition(
                        imageWidth,
                        imageHeight,
                        totalWidth,
                        totalHeight,
                        viewModel.topBannerConfigLiveData.value?.firstOrNull()?.picUrl ?: ""
                    )

                    if (viewModel.topBannerConfigLiveData.value?.firstOrNull()?.redirectUrl ==
                        StringDecoder.decode("", "")
                    ) {
                        EventBus.getDefault()
                            .post(Event(20021, guidePosition))
                        SharedPrefs.putBoolean(
                            StringDecoder.decode("", ""),
                            true
                        )
                    }
                }
            }

        viewModel.fetchAllTabListInfo()
    }

    private fun setupTabLayout() {
        binding.tabLayoutParent.let {
            it.setupWithViewPager(binding.vpContainer)

            // 清除所有监听器
            it.clearOnTabSelectedListeners()

            for (i in 0 until binding.tabLayoutParent.tabCount) {
                val tab = binding.tabLayoutParent.getTabAt(i)
                tab?.let {
                    val tabView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_special_effect_parent_tab, null)
                    val textView = tabView.findViewById<TextView>(R.id.tv_tab_name)
                    textView.text = tab.text

                    // 设置初始布局样式
                    textView.setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (tab.isSelected) 24f else 16f) // 设置文本大小
                    textView.setTextColor(
                        if (tab.isSelected) Color.BLACK else ColorHelper.parseColor(
                            StringDecoder.decode("", "")
                        )
                    ) // 设置文字颜色

                    val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams?
                    if (layoutParams != null) {
                        layoutParams.setMargins(
                            0, 0,
                            if (tab.isSelected) DensityUtils.dp2px(7, requireContext()) else 0, 0
                        )
                        textView.layoutParams = layoutParams
                    }

                    val bgDecor = tabView.findViewById<ImageView>(R.id.iv_bg_decor)
                    bgDecor.visibility = if (tab.isSelected) View.VISIBLE else View.GONE

                    val containerLayoutParams = tabView.layoutParams
                        ?: LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            DensityUtils.dp2px(32, requireContext())
                        )
                    containerLayoutParams.width =
                        if (tab.isSelected) DensityUtils.dp2px(80, requireContext()) else ViewGroup.LayoutParams.WRAP_CONTENT // 设置容器宽度
                    tabView.layoutParams = containerLayoutParams

                    tab.customView = tabView
                }
            }

            // 设置选中和未选中的监听器
            binding.tabLayoutParent.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    selectPage(tab?.position ?: 0)
                    tab?.let {
                        reportPageEvent(it.text.toString())
                        if (it.customView == null) return
                        it.customView?.let { view ->
                            view.findViewById<TextView>(R.id.tv_tab_name)?.let { textView ->
                                textView.setTypeface(null, Typeface.BOLD)
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f) // 设置选中文本大小
                                textView.setTextColor(Color.BLACK) // 设置选中文字颜色
                                val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams?
                                if (layoutParams != null) {
                                    layoutParams.setMargins(
                                        0, 0,
                                        DensityUtils.dp2px(7, requireContext()), 0
                                    ) // 选中时恢复 margin
                                    textView.layoutParams = layoutParams
                                }
                            }
                        }

                        it.customView?.let { view ->
                            val containerLayoutParams =
                                view.layoutParams ?: LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    DensityUtils.dp2px(32, requireContext())
                                )
                            containerLayoutParams.width =
                                DensityUtils.dp2px(80, requireContext()) // 选中时设置宽度
                            view.layoutParams = containerLayoutParams
                            view.findViewById<ImageView>(R.id.iv_bg_decor)?.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        if (it.customView == null) return
                        it.customView?.let { view ->
                            view.findViewById<TextView>(R.id.tv_tab_name)?.let { textView ->
                                textView.setTypeface(null, Typeface.NORMAL)
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) // 设置未选中文本大小
                                textView.setTextColor(
                                    ColorHelper.parseColor(StringDecoder.decode("", ""))
                                ) // 设置未选中文字颜色
                                val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams?
                                if (layoutParams != null) {
                                    layoutParams.setMargins(0, 0, 0, 0) // 清除选中 margin
                                    textView.layoutParams = layoutParams
                                }
                            }
                        }

                        it.customView?.let { view ->
                            val containerLayoutParams =
                                view.layoutParams ?: LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    DensityUtils.dp2px(32, requireContext())
                                )

                            containerLayoutParams.width =
                                ViewGroup.LayoutParams.WRAP_CONTENT // 重新设置为 WRAP_CONTENT
                            view.layoutParams = containerLayoutParams
                            view.findViewById<ImageView>(R.id.iv_bg_decor)?.visibility = View.GONE
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Do nothing
                }
            })
        }
    }

    private fun setupTopicList() {
        binding.rvSpecialEffectsTopic.adapter = topicBannerAdapter

        binding.rvSpecialEffectsTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = DensityUtils.dp2px(13, requireContext())
            }
        })

        viewModel.topBannerConfigLiveData.observe(this) { signTopic ->
            if (signTopic.isNullOrEmpty()) {
                binding.rvSpecialEffectsTopic.visibility = View.GONE
                return@observe
            }

            binding.rvSpecialEffectsTopic.visibility = View.VISIBLE
            topicBannerAdapter.setNewData(signTopic.toMutableList())
        }
    }


    override fun onTopicClick(config: SpecialEffectTopBannerConfig) {
        if (StringUtils2.isEmpty(config.redirectUrl)) return
        when (config.redirectType) {
            1 -> {
                viewModel.parseRedirectInfo(config.redirectUrl)?.let { info ->
                    val event =
                        SpecialEffectEvent(
                            2,
                            if (info.classifyId.isNullOrEmpty()) 0 else -1,
                            info.classifyId
                        )
                    EventBus.getDefault().post(Event(10034, event))
                }
            }

            2 -> {
                viewModel.parseRedirectInfo(config.redirectUrl)?.let {
                    if (StringUtils2.isEmpty(it.templateId) && StringUtils2.isEmpty(it.classifyId)) {
                        if ((it.templateType ?: 0) <= 0) {
                            return@let
                        }
                    }
                    val templateType = it.templateType
                    if (templateType != null && templateType == 2) {
                        FaceDetailActivity.start(
                            requireActivity(),
                            0,
                            StringDecoder.decode("", "") + config.adName,
                            arrayListOf(
                                it.templateId ?: return@let
                            )
                        )
                    } else if (templateType != null && templateType == 3) {
                        ImageMattingDetailActivity.startWithDetails(
                            requireActivity(),
                            StringDecoder.decode("", "") + config.adName +
                                StringDecoder.decode("", ""),
                            it.templateId
                        )
                    } else {
                        val templateItem = VideoTemplateItem().apply {
                            templateId = it.templateId
                            templateName = ""
                        }
                        val intent = Intent()
                        intent.putExtra(
                            StringDecoder.decode("", ""),
                            arrayListOf(templateItem)
                        )
                        intent.putExtra(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + config.adName
                        )
                        intent.putExtra(StringDecoder.decode("", ""), 0)
                        intent.putExtra(StringDecoder.decode("", ""), 0)

                        activity?.let {
                            intent.setClass(it, VideoDetailActivity::class.java)
                            it.startActivity(intent)
                        }
                    }
                }
            }

            4 -> {
                val intent = Intent()
                intent.putExtra(StringDecoder.decode("", ""), config.redirectUrl)
                intent.putExtra(StringDecoder.decode("", ""), true)
                activity?.let {
                    intent.setClass(it, VideoCategoryActivity::class.java)
                    it.startActivity(intent)
                }
                reportPageEvent(config.adName)
            }

            10 -> {
                val redirectInfo = viewModel.parseRedirectInfo(config.redirectUrl)
                val actionType = redirectInfo?.actionType ?: return
                openAiEffectByType(actionType, config.lockType, redirectInfo.classifyId ?: "")
            }
            12 -> {
                viewModel.parseRedirectInfo(config.redirectUrl)?.let { info ->
                    val event =
                        SpecialEffectEvent(
                            info.tabid ?: 2,
                            if (info.classifyId.isNullOrEmpty()) 0 else -1,
                            info.classifyId
                        )
                    EventBus.getDefault().post(Event(10034, event))
                }
            }
        }
    }


    private fun observeMainState() {
        getActivityViewModel(MainVM::class.java)
            .messageEvent.observe(this) {
                if (it.mainTab == 2) {
                    viewModel.selectEffect(it)
                }
            }
    }

    private fun setupViewPager() {
        binding.vpContainer.offscreenPageLimit = 2 // 缓存2个 fragment
        pagerAdapter = FragmentPagerAdapter(childFragmentManager)
        pagerAdapter.addFragment(
            VideoShowFragment.newInstance(
                viewModel,
                viewModel.specialEffectsResponse
            ), StringDecoder.decode("", "")
        )


        if (!FeatureFlags.isHidden()) {

            pagerAdapter.addFragment(
                PhotoShowFragment.create(
                    viewModel,
                    viewModel.photoStudioTabs
                ), StringDecoder.decode("", "")
            )
            pagerAdapter.addFragment(
                PlayWayShowFragment.newInstance(viewModel, viewModel.faceIcons),
                StringDecoder.decode("", "")
            )

        }
        binding.vpContainer.adapter = pagerAdapter


    }

    private fun selectPage(index: Int) {
        binding.vpContainer.currentItem = index
        viewModel.currentTab = index
        viewModel.switchTopBannerConfigList(
            when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 1
            }
        )

    }

    /**
     * 上报页面事件
     */
    private fun reportPageEvent(eventId: String?) {
        Analytics.trackEvent(StringDecoder.decode("", "") + eventId)
    }

    override fun onResume() {
        super.onResume()
        binding.lavEntranceSign.playAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    private fun openAiEffectByType(actionType: Int, lockType: Int, classifyId: String) {
        when (actionType) {
            3, 6, 10 -> {
                val event = SpecialEffectEvent(2,
                    if (actionType == 10) 2 else 3, classifyId)
                EventBus.getDefault().post(Event(10034, event))
                val eventId = AIEffectCommonViewModel.actionName(actionType)
                reportPageEvent(
                    if (actionType == 10)
                        if (StringUtils2.isNotEmpty(classifyId)) StringDecoder.decode("", "")
                        else StringDecoder.decode("", "")
                    else eventId
                )
            }

            11 -> {
                requireContext().let {
                    BabyPredictDetailActivity.start(
                        it,
                        classifyId
                    )
                }
                reportPageEvent(StringDecoder.decode("", ""))
            }

            12 ->{
                val event = SpecialEffectEvent(14, 0, null)
                EventBus.getDefault().post(Event(10034, event))
                reportPageEvent(StringDecoder.decode("", ""))
            }

            5 -> {
                val event = SpecialEffectEvent(2, 1, classifyId)
                EventBus.getDefault().post(Event(10034, event))

                reportPageEvent(AIEffectCommonViewModel.actionName(actionType))
            }


            8 -> {
                if (FeatureFlags.isHidden()) {
                    val status = if (FeatureFlags.isHidden()) 0 else 2
                    AIEffectPreviewActivity.start(requireContext(), 2, status)
                    reportPageEvent(StringDecoder.decode("", ""))

                } else {
                    val event = SpecialEffectEvent(2, 1, classifyId)
                    EventBus.getDefault().post(Event(10034, event))
                    reportPageEvent(StringDecoder.decode("", ""))
                }
            }

            1, 2, 4 -> {
                // 跳转 AI特效预览界面

                AIEffectPreviewActivity.start(requireContext(), actionType, lockType)
                val eventId = AIEffectCommonViewModel.actionName(actionType)
                reportPageEvent(eventId)
            }


            14 -> {
                val event = SpecialEffectEvent(2, 3, classifyId)
                EventBus.getDefault().post(Event(10034, event))
                reportPageEvent(StringDecoder.decode("", ""))
            }

            7 -> {
                AIEffectHairStyleGuideActivity.start(requireActivity())
                reportPageEvent(StringDecoder.decode("", ""))
            }


        }
    }

    companion object {
        fun newInstance(): SpecialEffectContainerFragment {
            return SpecialEffectContainerFragment()
        }
    }
}
