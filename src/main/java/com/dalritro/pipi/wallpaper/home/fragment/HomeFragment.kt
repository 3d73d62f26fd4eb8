package com.dalritro.pipi.wallpaper.home.fragment

import com.brimelor.base.message.SelectHomeListCategoryMessage
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CategoryCallback
import unnamed.MaterialLoader
import unnamed.StringDecoder

/**
 * 首页中一个功能场景（视频换脸、图片换脸）的页面，由 [MainFragment] 按场景创建；
 * 加载场景的分类后，以 [HomeItemFragment] 显示分类的素材列表（带顶部横幅）
 */
class HomeFragment : BaseFragment(), CategoryCallback {

    private var scene: FunctionScene = FunctionScene.UNKNOWN

    /** 在首页 Tab 中的位置 */
    var index = 0
        private set

    private val presenter by lazy { MaterialLoader(this) }

    private var categories = ArrayList<CategoryBean>()

    /** 横幅或路由选中的分类（[SelectHomeListCategoryMessage]），分类加载后按它显示 */
    private var selectedCode: String? = null

    fun withScene(scene: FunctionScene): HomeFragment = apply { this.scene = scene }

    fun withIndex(index: Int): HomeFragment = apply { this.index = index }

    fun getScene(): FunctionScene = scene

    /** 回到初始状态：下次可见时重新加载 */
    fun resetState() {
        pendingLoad = true
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun loadData() {
        super.loadData()
        presenter.loadCategories(getModelCode())
    }

    override fun onCategoriesLoaded(categories: ArrayList<CategoryBean>) {
        if (view == null) return
        this.categories = categories
        showCategory(categories.find { it.categoryCode == selectedCode } ?: categories.firstOrNull())
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSelectCategory(message: SelectHomeListCategoryMessage) {
        if (message.modelCode != null && message.modelCode != getModelCode()) return
        selectedCode = message.categoryCode
        if (view == null) return
        showCategory(categories.find { it.categoryCode == selectedCode } ?: return)
    }

    private fun showCategory(category: CategoryBean?) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.flHomeContainer,
                HomeItemFragment()
                    .withCategory(category)
                    .withScene(scene)
                    .withShowBanner(true)
            )
            .commit()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun lazyLoad() {
        // MainFragment asks the selected page to load as its tabs are set up, before the page is added.
        if (!isAdded) return
        (childFragmentManager.findFragmentById(R.id.flHomeContainer) as? BaseFragment)?.lazyLoad()
    }

    private fun getModelCode(): String {
        return when (scene) {
            FunctionScene.VIDEO_FACE_CHANGE -> StringDecoder.decode("")
            FunctionScene.IMG_FACE_CHANGE -> StringDecoder.decode("")
            else -> ""
        }
    }
}
