/*
 * Hosts a two-page pager of HomeFragment instances, one per FunctionScene, with a tab strip whose
 * custom tab views restyle themselves on selection. It also shows a VIP badge that is hidden for
 * VIP users and refreshed on DevicesLoginMessage events. onFirstVisible must create pagerAdapter
 * before initView reads it and builds the mediator, and loadData then fills the fragments and
 * attaches the mediator. Resume and lazy-load calls go only to the child under the selected tab.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.message.DevicesLoginMessage
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import kotlinx.android.synthetic.main.layout_fragment_main.*
import kotlinx.android.synthetic.main.tab_item_main.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ColorHelper
import unnamed.AppState
import unnamed.Closeable
import unnamed.ImageLoader4
import unnamed.StringDecoder
import unnamed.VipDialogHelper

class MainFragment : BaseFragment() {

    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabMediator: TabLayoutMediator
    private var localMedia: LocalMedia? = null

    companion object {
        /**
         * Written on every tab selection so the last selected position can be read elsewhere
         * without an instance.
         */
        var selectedTab = 0
    }

    override fun initView() {
        super.initView()
        vpHome.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both children alive when the user switches tabs.
        vpHome.offscreenPageLimit = 2
        // Built here but attached only in setupTabs, after the adapter holds its fragments;
        // attaching calls configureTab once per page.
        tabMediator = TabLayoutMediator(tbHome, vpHome, { tab, position ->
            configureTab(tab, position)
        }
        )
        //初始化vip标识，
        imgGrantVip.visibility = if (AppState.isVip()) View.GONE else View.VISIBLE
        // The tag image is loaded even while the badge is hidden, so it is ready if the VIP state
        // changes.
        ImageLoader4.with(this)
            .newRequest()
            .load(R.mipmap.img_home_tab_vip_tag)
            .into(imgGrantVip)
    }

    /**
     * Position i holds the page for tab i; getCurrentFragment and resetToFirstTab index into it
     * directly.
     */
    private var fragments = mutableListOf<Fragment>()

    override fun loadData() {
        super.loadData()
        setupTabs()
    }


    override fun bindEvents() {
        super.bindEvents()
        //tabLayout选中切换
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs that configureTab skipped (no context, or no title for that position) have
                // no custom view and are left alone.
                if (tab.customView == null) return
                selectedTab = tab.position
                tab.customView?.apply {
                    viewSel.visibility = View.VISIBLE
                    tvTabItem.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    tvTabItem.textSize = 20f
                }
                // Sends resume and lazy-load calls to the newly selected child so it can refresh.
                onResumeLoad()
                lazyLoad()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return

                tab.customView?.apply {
                    viewSel.visibility = View.GONE
                    tvTabItem.setTextColor(
                        ColorHelper.parseColor(StringDecoder.decode("Fw0ADQoACQ=="))
                    )
                    tvTabItem.textSize = 16f
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        clNoNetRoot.setOnClickListener {
            loadData()
        }

        imgGrantVip.setOnClickListener {
            showVipDialog()
        }
    }

    private fun showVipDialog() {
        VipDialogHelper.showVipDialog(
            requireActivity(),
            VipViewCommon.Params(
                VipViewCommon.GrantScene.HOME_ENTRY
            ),
            object : Closeable {}
        )
    }

    fun selectScene(scene: FunctionScene) {
        // indexOfFirst returns -1 when no page has the scene, so nothing moves; IMG_FACE_CHANGE
        // resolves to position 1.
        val position = fragments.indexOfFirst { it is HomeFragment && it.getScene() == scene }
        if (position >= 0) {
            vpHome.setCurrentItem(position, false)
        }
    }

    /**
     * Read by position in configureTab, so it must hold at least as many entries as there are
     * pages.
     */
    private var tabTitles = arrayListOf(
        StringDecoder.decode("3JK+3JCp1pW0"),
        StringDecoder.decode("07Cf0ru/1pW0")
    )

    private fun setupTabs() {
        fragments.add(
            HomeFragment().withScene(FunctionScene.VIDEO_FACE_CHANGE).withIndex(0)
        )
        fragments.add(
            HomeFragment().withScene(FunctionScene.IMG_FACE_CHANGE).withIndex(1)
        )

        pagerAdapter.setFragments(fragments)
        pagerAdapter.notifyDataSetChanged()
        tabMediator.attach()
    }


    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateChange(message: DevicesLoginMessage) {
        if (AppState.isVip()) {
            imgGrantVip.visibility = View.GONE
        } else {
            imgGrantVip.visibility = View.VISIBLE
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        EventBus.getDefault().register(this)
        pagerAdapter = ViewPagerFragmentAdapter(this)
    }

    override fun onResumeLoad() {
        getCurrentFragment()?.onResumeLoad()
    }

    override fun lazyLoad() {
        // Children are lazy-loaded only while MainActivity.currentTabIndex is 0.
        if (MainActivity.currentTabIndex != 0) {
            return
        }
        val currentFragment = getCurrentFragment()
        currentFragment?.lazyLoad()
    }

    /**
     * Uses the tab strip's selection, not the pager's item. With no tab selected the position is
     * -1, so fragments[-1] throws, and the catch returns null.
     */
    private fun getCurrentFragment(): BaseFragment? {
        return try {
            val currentItem = tbHome.selectedTabPosition
            if (currentItem >= fragments.size) {
                return null
            }
            fragments[currentItem] as? BaseFragment
        } catch (e: Exception) {
            return null
        }
    }

    fun resetToFirstTab() {
        //重新跳转到首页，并且重置首页的状态
        vpHome.setCurrentItem(0, false)
        (fragments.get(0) as? HomeFragment)?.apply {
            val currentScene = getScene()
            if (currentScene == FunctionScene.VIDEO_FACE_CHANGE) {
                resetState()
            }
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Returns with the tab left without a custom view if the fragment is detached.
        val context = context ?: return
        if (position >= tabTitles.size) return
        val view = LayoutInflater.from(context).inflate(R.layout.tab_item_main, null)
        val tvTabItem = view.findViewById<TextView>(R.id.tvTabItem)
        val viewSel = view.findViewById<View>(R.id.viewSel)
        val title = tabTitles[position]

        tvTabItem.text = title
        view.tag = position
        tab.customView = view

        //手动处理默认选中项

        if (position == 0) {
            viewSel.visibility = View.VISIBLE
            tvTabItem.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            tvTabItem.textSize = 20f
        } else {
            viewSel.visibility = View.GONE
            tvTabItem.setTextColor(
                ColorHelper.parseColor(StringDecoder.decode("Fw0ADQoACQ=="))
            )
            tvTabItem.textSize = 16f
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_main
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onFirstVisible, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
