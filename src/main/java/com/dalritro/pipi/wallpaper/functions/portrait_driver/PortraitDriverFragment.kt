/*
 * Shows a tabbed pager of wallpaper categories for the portrait-driver scene. Categories requested
 * through the loader arrive in onCategoriesLoaded, which builds one HomeItemFragment per category,
 * refreshes the adapter and re-attaches the TabLayoutMediator so that configureTab builds each
 * tab. Selecting a tab updates selectedCategory from the tab's tag, restyles the tab, stores the
 * index in the companion's selectedPosition and refreshes the current page. The VIP badge is set
 * from AppState in initView and again on each DevicesLoginMessage received after onFirstVisible
 * registers the fragment. Tapping the no-network layout detaches the mediator and reloads.
 */
package com.dalritro.pipi.wallpaper.functions.portrait_driver

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimelor.base.message.DevicesLoginMessage
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.fragment.HomeItemFragment
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import kotlinx.android.synthetic.main.fragment_portrait_driver.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiConfig
import unnamed.AppState
import unnamed.CategoryCallback
import unnamed.CategorySelectListener
import unnamed.Closeable
import unnamed.ImageLoader4
import unnamed.MaterialLoader
import unnamed.VipDialogHelper

class PortraitDriverFragment : BaseFragment(), CategoryCallback {
    var selectedCategory: CategoryBean? = null
    private var scene = FunctionScene.PORTRAIT_DRIVER
    /**
     * Kept in the same order as fragments and tabs, so a tab index is also an index into this
     * list.
     */
    private var categories = ArrayList<CategoryBean>()
    private var tabLayoutMediator: TabLayoutMediator? = null

    private val adapter by lazy { ViewPagerFragmentAdapter(this) }
    private val homePresenter by lazy { MaterialLoader(this) }
    private var fragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutId(): Int = R.layout.fragment_portrait_driver

    override fun initView() {
        super.initView()
        vpHome.adapter = adapter
        // Two pages on each side of the current one stay alive.
        vpHome.offscreenPageLimit = 2
        // Only created here; it is first attached in onCategoriesLoaded, once categories exist for
        // configureTab to read.
        tabLayoutMediator = TabLayoutMediator(tbHome, vpHome) { tab, position ->
            configureTab(tab, position)
        }

        imgGrantVip.visibility = if (AppState.isVip()) View.GONE else View.VISIBLE
        ImageLoader4.with(this)
            .asDrawable()
            .load(R.mipmap.img_home_tab_vip_tag)
            .into(imgGrantVip)
    }

    override fun lazyLoad() {
        getCurrentFragment()?.lazyLoad()
    }

    override fun loadData() {
        super.loadData()
        loadCategories()
    }

    override fun bindEvents() {
        super.bindEvents()
        imgHomeMore.setOnClickListener {
            // The popup opens on the index held in the companion, so it is shared by every
            // instance of this class.
            categoryPopLayout.selectTab(selectedPosition).show()
        }
    }

    override fun initOnce() {
        super.initOnce()
        imgBack.setOnClickListener { requireActivity().onBackPressed() }
        categoryPopLayout?.withOnSelectListener(object : CategorySelectListener {
            override fun onSelect(position: Int) {
                // Selecting the tab here runs onTabSelected below, which does the rest of the
                // work.
                tbHome.selectTab(tbHome.getTabAt(position))
            }
        })

        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabs: TabLayout.Tab) {
                // configureTab sets no custom view when the position is past the end of
                // categories, so such tabs are ignored here.
                if (tabs.customView == null) return

                try {
                    // The tag is the position stored by configureTab; if the cast fails, the
                    // exception is swallowed and selectedCategory keeps its old value.
                    val position = tabs.customView?.tag as Int
                    selectedCategory = if (position < categories.size) categories[position] else null
                } catch (e: Exception) {}

                lazyLoad()
                setTabSelectedStyle(tabs, true)
                selectedPosition = tabs.position
                onResumeLoad()
            }

            override fun onTabUnselected(tabs: TabLayout.Tab) {
                setTabSelectedStyle(tabs, false)
            }

            override fun onTabReselected(tabs: TabLayout.Tab) {}
        })

        imgGrantVip.setOnClickListener {
            showVipDialog()
        }

        // Debounced so that repeated taps do not start several loads; the mediator is detached so
        // that old tabs do not remain while the reload runs.
        ClickUtils.applySingleDebouncing(clNoNetRoot) {
            tabLayoutMediator?.detach()
            loadData()
        }
    }

    override fun showNoNetwork(errorCode: Int) {
        clNoNetRoot?.visibility = View.VISIBLE
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        EventBus.getDefault().register(this)
        // The adapter gets the same list object that onCategoriesLoaded later clears and refills.
        adapter.setFragments(fragments)
    }

    override fun onResumeLoad() {
        getCurrentFragment()?.notifyRefresh()
    }

    override fun onCategoriesLoaded(categoryList: ArrayList<CategoryBean>) {
        clNoNetRoot?.visibility = View.GONE
        // categories must be filled before attach() on the last line, because configureTab reads
        // it for every tab.
        categories.clear()
        categories.addAll(categoryList)
        fragments.clear()
        // On an empty list, selectedCategory keeps its earlier value.
        if (categoryList.isNotEmpty()) {
            selectedCategory = categoryList[0]
        }

        categoryPopLayout?.setTabs(categoryList)
        for (i in categoryList.indices) {
            // Fragments are rebuilt from the new list, so pages match categories on every load.
            fragments.add(
                HomeItemFragment()
                    .withCategory(categoryList[i])
                    .withScene(scene)
            )
        }

        adapter.setFragments(fragments).notifyDataSetChanged()
        tabLayoutMediator?.detach()
        // Re-attaching rebuilds the tabs: with 3 categories, configureTab runs for positions 0 to
        // 2, and tab 0 is styled as selected.
        tabLayoutMediator?.attach()
    }

    private fun loadCategories() {
        val url = ApiConfig.Urls.categoryUrl()
        homePresenter.loadCategories(url)
    }

    private fun getCurrentFragment(): BaseFragment? {
        return try {
            val index = tbHome.selectedTabPosition
            // With no tab selected, the index is -1. That passes this check, fragments[-1] throws,
            // and the catch returns null.
            if (index < fragments.size) {
                fragments[index] as? BaseFragment
            } else null
        } catch (e: Exception) { null }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Leaves the tab without a custom view, so setTabSelectedStyle and onTabSelected skip it.
        if (position >= categories.size) return
        context ?: return

        val layoutInflater = LayoutInflater.from(context)
        var customView = layoutInflater.inflate(R.layout.tab_item_home_category, null)
        
        customView?.let { view ->
            val data = categories[position]
            view.findViewById<TextView>(R.id.tvTabItem)?.text = data.categoryName
            // onTabSelected reads this tag back to choose selectedCategory.
            view.tag = position

            // Only the first category gets the hot prefix icon.
            if (position == 0) {
                view.findViewById<ImageView>(R.id.ivPrefix)?.visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.ivPrefix)?.setImageResource(R.mipmap.ic_home_tab_hot)
            }
        }

        tab.customView = customView
        // At build time only position 0 gets the selected background.
        setTabSelectedStyle(tab, position == 0)
    }

    private fun setTabSelectedStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView = tab.customView ?: return
        customView.setBackgroundResource(
            if (isSelected) R.drawable.bg_4768ff_fb53aa_c39 else R.drawable.bg_transparent_c39_26ffffff_s2
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onFirstVisible.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateChange(messageBean: DevicesLoginMessage) {
        // Visibility is decided from AppState; the message contents are not read.
        if (AppState.isVip()) {
            imgGrantVip.visibility = View.GONE
        } else {
            imgGrantVip.visibility = View.VISIBLE
        }
    }

    /**
     * 开通vip
     */
    private fun showVipDialog() {
        // The Closeable object overrides nothing, so it adds no close behaviour of its own.
        VipDialogHelper.showVipDialog(
            requireActivity(),
            VipViewCommon.Params(VipViewCommon.GrantScene.PORTRAIT_DRIVER_ENTRY),
            object : Closeable {})
    }
    
    companion object {
        /**
         * A companion field, so every PortraitDriverFragment instance reads and writes the same
         * value.
         */
        var selectedPosition = 0
    }
}
