package com.dalritro.pipi.wallpaper.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory as LottieLoader
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.brimelor.base.helper.ListDataHelper
import com.brimelor.base.message.ModelCateSwitchMessage
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.bean.EmptyMultiItemBean
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.functions.age_change.AgeChangeDetailAct
import com.dalritro.pipi.wallpaper.functions.age_change.AgeChangeExecAct
import com.dalritro.pipi.wallpaper.functions.dual_face_change.detail.DualFaceDetailActivity
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VListActivity
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.list.LastNameAvatarListActivity
import com.dalritro.pipi.wallpaper.functions.portrait_driver.PortraitDriverAct
import com.dalritro.pipi.wallpaper.home.ItemExposureOnScrollListener
import com.dalritro.pipi.wallpaper.home.adapter.EffectListAdapter
import com.dalritro.pipi.wallpaper.home.adapter.HomeBannerAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import com.dalritro.pipi.wallpaper.home.bean.RedirectInfo
import com.dalritro.pipi.wallpaper.home.subject.EffectsSubjectListAct
import kotlinx.android.synthetic.main.fragment_home_item_list.*
import org.greenrobot.eventbus.EventBus
import unnamed.AppContextProvider2
import unnamed.AppState
import unnamed.ExecTarget
import unnamed.EventTracker4
import unnamed.MaterialCallback
import unnamed.MaterialLoader
import unnamed.SceneMapper
import unnamed.StringChecks
import unnamed.StringDecoder

class HomeItemFragment : BaseFragment(), MaterialCallback {

    var category: CategoryBean? = null

    private var scene: FunctionScene = FunctionScene.VIDEO_FACE_CHANGE

    private var subjectId: String? = null

    private var showBanner: Boolean = false

    private var topBannerView: RecyclerView? = null

    private var bannerAdapter: HomeBannerAdapter? = null

    fun withCategory(category: CategoryBean?): HomeItemFragment = apply {
        this.category = category
    }

    fun withScene(scene: FunctionScene): HomeItemFragment = apply {
        this.scene = scene
    }

    fun withSubjectId(subjectId: String): HomeItemFragment = apply {
        this.subjectId = subjectId
    }

    fun withShowBanner(showBanner: Boolean): HomeItemFragment = apply {
        this.showBanner = showBanner
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_item_list

    override fun initView() {
        super.initView()
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))
        val layoutManager = GridLayoutManager(context, 2)
        listHomeTab.layoutManager = layoutManager
        listHomeTab.adapter = effectAdapter
    }

    /**
     * 懒加载的时候上报埋点
     */
    override fun lazyLoad() {
        super.lazyLoad()
        EventTracker4.track(
            StringDecoder.decode(""),
            EventTracker4.reportPageEvent(
                pageType = StringDecoder.decode(""),
                eventType = StringDecoder.decode(""),
                elementType = StringDecoder.decode(""),
                elementName = category?.categoryName ?: "",
                userType = AppState.gender.code,
                sceneName = SceneMapper.map(scene),
                visitType = StringDecoder.decode(
                    if (AppState.launchCount == 1) "" else ""
                )
            )
        )
        if (view == null || listHomeTab == null) {
            return
        }
        exposureListener.scheduleExposureCheck(listHomeTab)
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    override fun bindEvents() {
        super.bindEvents()
        srlHomeTab.setOnRefreshListener {
            refreshData()
        }

        effectAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItemOrNull(position) as? MaterialBean ?: return@setOnItemClickListener
            if (bean.itemType != 0) {
                return@setOnItemClickListener
            }
            // 处理类型
            if (bean.redirectInfo?.firstOrNull() != null) {
                handleRedirect(bean.redirectInfo?.firstOrNull())
                return@setOnItemClickListener
            }
            // 埋点
            reportEvent(
                eventId = StringDecoder.decode(""),
                eventType = StringDecoder.decode(""),
                elementType = StringDecoder.decode(""),
                elementId = bean.videoNo ?: "",
                extra = bean.name ?: "",
                index = bean.faceType
            )
            when (scene) {
                FunctionScene.SUBJECT_LIST ->
                    openDetail(
                        bean = bean,
                        scene = when (bean.modelCode) {
                            StringDecoder.decode("") -> FunctionScene.VIDEO_FACE_CHANGE
                            StringDecoder.decode("") -> FunctionScene.IMG_FACE_CHANGE
                            StringDecoder.decode("") -> FunctionScene.LAST_NAME_AVATAR
                            else -> FunctionScene.UNKNOWN
                        },
                        fullList = false
                    )
                else -> openDetail(bean, scene)
            }
        }

        effectAdapter.loadMoreModule.setOnLoadMoreListener {
            loadList()
        }

        listHomeTab.addOnScrollListener(exposureListener)
        listHomeTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止
                    reportEvent(
                        eventId = "",
                        elementType = StringDecoder.decode("")
                    )
                    val layoutManager = listHomeTab.layoutManager as GridLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                        // 滑动到底部
                        if (effectAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker4.track(
                                StringDecoder.decode(""),
                                EventTracker4.reportPageEvent(
                                    pageType = StringDecoder.decode(""),
                                    eventType = StringDecoder.decode(""),
                                    eventId = StringDecoder.decode(""),
                                    elementType = StringDecoder.decode(""),
                                    elementName = category?.categoryName ?: "",
                                    userType = AppState.gender.code,
                                    sceneName = SceneMapper.map(scene)
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        effectAdapter.loadMoreModule.preLoadNumber = pageSize
        setupBannerHeader()
    }

    override fun onLoadError(code: Int) {
        if (view == null) {
            return
        }
        srlHomeTab.finishRefresh()
        effectAdapter.loadMoreModule.loadMoreComplete()
    }

    // 页面
    private var page = 1
    private val pageSize = 26

    // 适配器
    private val effectAdapter: EffectListAdapter by lazy {
        EffectListAdapter(requireActivity(), scene)
    }

    private val listHelper = ListDataHelper()

    // 曝光
    private val exposureListener = object : ItemExposureOnScrollListener<String>() {
        override fun getItemCount(): Int {
            return effectAdapter.data.size
        }

        override fun getExposureState(position: Int): Pair<Boolean, String?> {
            val bean =
                effectAdapter.getItemOrNull(position) as? MaterialBean ?: return Pair(false, null)
            val eventId = bean.videoNo ?: ""
            val exposed = bean.itemType == 0
            return Pair(exposed, eventId)
        }

        override fun onItemExposed(position: Int, eventId: String) {
            val bean = effectAdapter.getItemOrNull(position) as? MaterialBean ?: return
            reportEvent(
                eventId = StringDecoder.decode(""),
                eventType = StringDecoder.decode(""),
                elementType = StringDecoder.decode(""),
                elementId = bean.videoNo ?: "",
                extra = bean.name ?: "",
                index = bean.faceType
            )
        }
    }

    // 加载数据
    private val presenter: MaterialLoader by lazy {
        MaterialLoader(this)
    }

    override fun onBannersLoaded(banners: List<HomeBannerBean>?) {
        if (showBanner && (!banners.isNullOrEmpty())) {
            topBannerView?.visibility = View.VISIBLE
            bannerAdapter?.setNewData(banners.toMutableList())
        } else {
            topBannerView?.visibility = View.GONE
            bannerAdapter?.setNewData(banners?.toMutableList())
        }
    }

    override fun onDataLoaded(listData: List<ExecTarget>) {
        // 如果 View 已经销毁，直接返回
        if (view == null) {
            return
        }
        if (page == 1) {
            listHelper.reset()
            srlHomeTab.finishRefresh()
            effectAdapter.setNewData(listHelper.transform(listData) { createListItem(it) })
        } else {
            effectAdapter.addData(listHelper.transform(listData) { createListItem(it) })
        }
        if (listData.size >= pageSize) {
            effectAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            effectAdapter.loadMoreModule.loadMoreEnd()
        }
        exposureListener.scheduleExposureCheck(listHomeTab)
    }

    private fun loadList() {
        if (scene == FunctionScene.SUBJECT_LIST) {
            presenter.loadMaterials(subjectId ?: "", page, pageSize)
            return
        }
        category?.let {
            presenter.loadCategoryMaterials(
                bean = it,
                skip = page,
                limit = pageSize,
                isSupport = scene == FunctionScene.VIDEO_FACE_CHANGE || scene == FunctionScene.IMG_FACE_CHANGE
            )
        }
    }

    private fun refreshData() {
        exposureListener.resetExposure()
        page = 1
        loadList()
        if (showBanner) {
            presenter.loadBanners(getModelCode())
        }
    }

    private fun getModelCode(): String {
        return when (scene) {
            FunctionScene.VIDEO_FACE_CHANGE -> StringDecoder.decode("")
            FunctionScene.IMG_FACE_CHANGE -> StringDecoder.decode("")
            else -> ""
        }
    }

    private fun setupBannerHeader() {
        if (showBanner) {
            val headerView = LayoutInflater.from(requireContext()).inflate(
                R.layout.layout_home_header,
                listHomeTab.parent as? ViewGroup,
                false
            )
            topBannerView = headerView.findViewById(R.id.rvTopBanner)
            topBannerView!!.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            bannerAdapter = HomeBannerAdapter()
            topBannerView!!.adapter = bannerAdapter
            bannerAdapter!!.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as? HomeBannerBean ?: return@setOnItemClickListener
                handleRedirect(item.redirectInfo?.firstOrNull())
            }

            effectAdapter.addHeaderView(headerView, 0)
        }
    }

    private fun createListItem(adType: ListDataHelper.ListAdType): ExecTarget {
        val type = when (adType) {
            ListDataHelper.ListAdType.FIXED_AD -> 1
            ListDataHelper.ListAdType.N21_AD -> 2
            else -> 0
        }
        return EmptyMultiItemBean(type)
    }

    /**
     * 打开详情页
     */
    private fun openDetail(bean: MaterialBean, scene: FunctionScene, fullList: Boolean = true) {
        val list = buildMaterialList(bean, fullList)
        when (scene) {
            FunctionScene.LAST_NAME_AVATAR -> {
                LastNameAvatarListActivity.start(requireContext())
            }

            FunctionScene.IMG_FACE_CHANGE,
            FunctionScene.VIDEO_FACE_CHANGE,
            FunctionScene.PORTRAIT_DRIVER -> {
                val ctx = context ?: return
                if (bean.isDualFaceType()) {
                    DualFaceDetailActivity.launch(
                        ctx,
                        list,
                        EffectsDetailAct.Params(scene)
                    )
                } else {
                    EffectsDetailAct.start(
                        ctx,
                        list,
                        params = EffectsDetailAct.Params(scene)
                    )
                }
            }

            else -> {
                if (AppContextProvider2.isDebug()) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        }
    }

    private fun buildMaterialList(bean: MaterialBean, fullList: Boolean = true): MaterialListBean {
        bean.isClick = true
        val category = category ?: CategoryBean()
        val materials = if (fullList) {
            ArrayList<MaterialBean>().apply {
                addAll(effectAdapter.data.filter {
                    it is MaterialBean
                            && it.itemType == 0
                            && it.redirectInfo.isNullOrEmpty()
                }.map { it as MaterialBean })
            }
        } else {
            arrayListOf(bean)
        }
        val index = materials.indexOfFirst { it.isClick }
        bean.isClick = false
        return MaterialListBean(category, materials, index)
    }

    private fun handleRedirect(item: RedirectInfo?) {
        when (item?.tapType) {
            1 -> {
                // 切换模块+分类
                if (!listOf(StringDecoder.decode(""), StringDecoder.decode("")).contains(item.modelCode)) {
                    return
                }
                EventBus.getDefault()
                    .post(ModelCateSwitchMessage(item.modelCode, item.categoryCode))
            }

            2 -> {
                // 跳转活动
                val activityId = item.tapId
                if (StringChecks.isEmptyId(activityId)) {
                    return
                }
                EffectsSubjectListAct.start(requireContext(), item.tapId, item.detailUrl)
            }

            3 -> {
                // 打开详情
                val materialId = item.materialId
                if (StringChecks.isEmptyId(materialId)) {
                    return
                }
                presenter.loadMaterial(materialId) {
                    val scene = when (it.modelCode) {
                        StringDecoder.decode("") -> FunctionScene.VIDEO_FACE_CHANGE
                        StringDecoder.decode("") -> FunctionScene.IMG_FACE_CHANGE
                        else -> FunctionScene.UNKNOWN
                    }
                    openDetail(it, scene, false)
                }
            }

            4 -> {
                when (item.specialType) {
                    // 发型详情页
                    StringDecoder.decode("") -> {
                        reportEvent(
                            eventId = StringDecoder.decode(""),
                            eventType = StringDecoder.decode(""),
                            elementType = StringDecoder.decode(""),
                            elementName = StringDecoder.decode("")
                        )
                        HairChangeDetailAct.start(requireContext(), PageTag(StringDecoder.decode("")))
                    }
                    StringDecoder.decode("") -> {
                        reportEvent(
                            eventId = StringDecoder.decode(""),
                            eventType = StringDecoder.decode(""),
                            elementType = StringDecoder.decode(""),
                            elementName = StringDecoder.decode("")
                        )
                        I2VListActivity.start(requireContext())
                    }
                    // 姓氏头像
                    StringDecoder.decode("") -> {
                        reportEvent(
                            eventId = StringDecoder.decode(""),
                            eventType = StringDecoder.decode(""),
                            elementType = StringDecoder.decode(""),
                            elementName = StringDecoder.decode("")
                        )
                        LastNameAvatarListActivity.start(requireContext())
                    }
                    StringDecoder.decode("") -> {
                        reportEvent(
                            eventId = StringDecoder.decode(""),
                            eventType = StringDecoder.decode(""),
                            elementType = StringDecoder.decode(""),
                            elementName = StringDecoder.decode("")
                        )
                        PortraitDriverAct.start(requireContext())
                    }
                    // 变老
                    StringDecoder.decode("") -> {
                        reportEvent(
                            eventId = StringDecoder.decode(""),
                            eventType = StringDecoder.decode(""),
                            elementType = StringDecoder.decode(""),
                            elementName = StringDecoder.decode("")
                        )
                        AgeChangeDetailAct.start(
                            requireContext(),
                            AgeChangeExecAct.Type.CHANGE_TO_OLD
                        )
                    }
                    StringDecoder.decode("") -> {
                        AgeChangeDetailAct.start(
                            requireContext(),
                            AgeChangeExecAct.Type.CHANGE_TO_YOUNG
                        )
                    }
                    StringDecoder.decode("") -> {
                        reportEvent(
                            eventId = StringDecoder.decode(""),
                            eventType = StringDecoder.decode(""),
                            elementType = StringDecoder.decode(""),
                            elementName = StringDecoder.decode("")
                        )
                        EventBus.getDefault().post(
                            ModelCateSwitchMessage(StringDecoder.decode(""), StringDecoder.decode(""))
                        )
                    }
                }
            }
        }
    }

    /**
     * 按性别加载并循环播放 Lottie 动画
     */
    private fun loadGenderAnimation(view: LottieAnimationView) {
        val basePath = StringDecoder.decode("") +
                (if (AppState.gender == GenderEnum.BOY) StringDecoder.decode("")
                else StringDecoder.decode(""))
        val dataPath = basePath + StringDecoder.decode("")
        val imagesFolder = basePath + StringDecoder.decode("")
        LottieLoader.fromAsset(requireContext(), dataPath).addListener { composition ->
            view.setImageAssetsFolder(imagesFolder)
            view.setComposition(composition)
            view.repeatCount = LottieDrawable.INFINITE
            view.progress = 0f
            view.playAnimation()
        }
    }

    /**
     * 埋点
     */
    private fun reportEvent(
        eventId: String,
        eventType: String = StringDecoder.decode(""),
        elementType: String = StringDecoder.decode(""),
        elementId: String = "",
        elementName: String = "",
        extra: String = "",
        index: Int = -1,
    ) {
        val name = elementName.ifEmpty { category?.categoryName ?: "" }
        EventTracker4.track(
            StringDecoder.decode(""),
            EventTracker4.reportPageEvent(
                pageType = StringDecoder.decode(""),
                eventType = eventType,
                eventId = eventId,
                elementType = elementType,
                elementName = name,
                userType = AppState.gender.code,
                sourceId = elementId,
                sceneName = SceneMapper.map(scene),
                extra = extra,
                index = index
            )
        )
    }

}
