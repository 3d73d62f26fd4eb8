/*
 * Shows sticker categories as tabs over a ViewPager, with one ImgStickerItemFragment page per
 * category. The first load and each pull-to-refresh go through loadData, which asks the presenter
 * for categories. When they arrive, onCategoriesLoaded replaces the shared categories list,
 * rebuilds the pager pages and reattaches the TabLayoutMediator so the tabs are regenerated, then
 * jumps back to the first page. Tab listeners restyle each custom tab view on selection changes.
 * Tabs only appear if initView has created the mediator before categories are delivered.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.fragment_img_sticker.*
import unnamed.ColorHelper
import unnamed.StickerPresenter
import unnamed.StickerView
import unnamed.StringDecoder

/**
 * 贴图界面
 */
class ImgStickerFragment : BaseFragment(), StickerView {

    /**
     * Holds the category pages, and is replaced wholesale on each load.
     */
    private val adapter by lazy {
        ViewPagerFragmentAdapter(this)
    }
    /**
     * Read by position in the mediator callback, so it must be refilled before the mediator is
     * attached again.
     */
    private val categories = mutableListOf<CategoryBean>()
    private var mediator: TabLayoutMediator? = null
    /**
     * The first access attaches this fragment as the view; onDestroy detaches it.
     */
    private val presenter by lazy {
        StickerPresenter().also {
            it.attachView(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun initView() {
        srlImgSticker.setRefreshHeader(ClassicsHeader(context))
        vpCategory.adapter = adapter
        // Keeps two pages on each side of the current one alive.
        vpCategory.offscreenPageLimit = 2
        // Runs once per page each time the mediator attaches. Positions beyond the category list
        // get no custom view. Tab 0 starts styled as selected because the pager is reset to page 0
        // after loading.
        mediator = TabLayoutMediator(tbCategory, vpCategory) { tab, position ->
            if (position < categories.size) {
                val ctx = context
                if (ctx != null) {
                    val tabView = LayoutInflater.from(ctx)
                        .inflate(R.layout.layout_img_sticker_category_tab, null)
                    tabView?.apply {
                        val model = categories[position]
                        findViewById<TextView>(R.id.tvTabItem)?.text = model.categoryName
                        // The tag stores the tab index on the view.
                        tag = position
                    }
                    tab.customView = tabView
                    setTabSelected(tab, position == 0)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Unlinks tabs from the pager while fetching; onCategoriesLoaded attaches the mediator
        // again once the new list is in place.
        mediator?.detach()
        presenter.fetchCategories()
    }

    override fun bindEvents() {
        super.bindEvents()
        tbCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                applyTabSelection(tab, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                applyTabSelection(tab, false)
            }
        })
        // A refresh reuses the same path as the first load.
        srlImgSticker.setOnRefreshListener { onRefreshRequested() }
        ivBanner.setOnClickListener { onBannerClick(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_img_sticker
    }

    /**
     * Both the selection listeners and the mediator callback use this. It does nothing for tabs
     * without a custom view.
     */
    private fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView ?: return
        customView.findViewById<TextView>(R.id.tvTabItem).setTextColor(
            if (selected) {
                ColorHelper.parseColor(StringDecoder.decode("F3N+dgQPAA=="))
            } else {
                ColorHelper.parseColor(StringDecoder.decode("FwwBc3R+d3Ry"))
            }
        )
        customView.findViewById<View>(R.id.vTabItem).visibility =
            if (selected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Stops the refresh spinner whatever the code is.
     */
    override fun onRefreshFinished(code: Int) {
        srlImgSticker.finishRefresh()
    }

    override fun onCategoriesLoaded(categories: List<CategoryBean>) {
        srlImgSticker.finishRefresh()

        this.categories.clear()
        this.categories.addAll(categories)
        // Creates one page per category, in list order, so page index n matches categories[n] in
        // the tab callback.
        val imgStickerFragment = mutableListOf<Fragment>()
        this.categories.forEach { categoryBean ->
            imgStickerFragment.add(ImgStickerItemFragment().apply {
                category = categoryBean
            })
        }
        adapter.setFragments(imgStickerFragment).notifyDataSetChanged()
        // Detaching and then attaching makes the mediator rebuild every tab from the new page
        // count.
        mediator?.detach()
        mediator?.attach()
        // 切回第一个分类页
        vpCategory.post { resetCategoryPage(this) }
    }

    override fun onFirstVisible() {
    }

    /**
     * Jumps without a smooth scroll.
     */
    private fun resetCategoryPage(imgStickerFragment: ImgStickerFragment) {
        imgStickerFragment.vpCategory.setCurrentItem(0, false)
    }

    private fun applyTabSelection(tab: TabLayout.Tab, selected: Boolean) {
        setTabSelected(tab, selected)
    }

    private fun onBannerClick(view: View) {
        ImgStickerDetailAct.start(requireContext())
    }

    private fun onRefreshRequested() {
        loadData()
    }
}
