package com.dalritro.pipi.wallpaper.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.message.ModelCateSwitchMessage
import com.brimelor.base.message.SelectHomeListCategory4MainMessage
import com.brimelor.base.message.SelectHomeListCategoryMessage
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.expand.setThrottleClickListener
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.MainPopHelper
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.vip.PayManager
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ColorHelper
import unnamed.AppConfig2
import unnamed.AppContextProvider2
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.MediaPickCallback
import unnamed.MediaSelector
import unnamed.StringDecoder
import unnamed.SwitchFragmentEvent
import unnamed.TabBean
import unnamed.TabProvider

class MainActivity : BaseActivity() {

    companion object {
        var isStarted = false
        var isInitialized = false

        /**
         * 保存当前选中的Tab索引，用于保持状态
         */
        var currentTabIndex = 0

        /**
         * 当前选中的是否为第一个Tab。
         *
         * @return Boolean
         * */
        fun isCurrentTab0() = currentTabIndex == 0

        fun start(context: Context, intentBuilder: () -> Intent = {
            Intent(context, MainActivity::class.java)
        }) {
            context.startActivity(intentBuilder())
        }
    }

    private var currentTabName: String? = null

    val fragments: MutableList<Fragment> = mutableListOf()

    private val popHelper = MainPopHelper(this)

    private val tabBeanList: ArrayList<TabBean> by lazy {
        TabProvider.getTabBeans()
    }

    private fun collectFragments() {
        tabBeanList.forEach { bean ->
            bean.fragment?.also { fragment ->
                fragments.add(fragment)
            }
        }
    }

    private fun selectCurrentTab() {
        val targetIndex = TabProvider.findMainTabIndex(tabBeanList)
        Tag.log(StringDecoder.decode("") + targetIndex)

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val targetTab = tabLayout.getTabAt(targetIndex)
        targetTab?.select()
    }

    override fun getLayoutId() = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        Tag.log(StringDecoder.decode(""))
        super.onCreate(savedInstanceState)
    }

    /**
     * 显示当前选中的Fragment
     */
    private fun showCurrentFragment() {
        try {
            val currentTab = tabBeanList[currentTabIndex]
            currentTab.fragment?.also { fragment ->
                dispatchFragmentVisible(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // 返回键不直接退出，交由MainPopHelper处理
        popHelper.showPopup(this)
    }

    override fun initViews() {
        isInitialized = true
        collectFragments()
        I2VHelper.instance.init()
        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * 窗口获得焦点时通知AppContextProvider2
     * 
     * @param hasFocus 窗口是否获得焦点
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            AppContextProvider2.onWindowFocus(this)
        }
    }

    override fun initWidgets() {
        super.initWidgets()

        /**
         * 容貌变换
         */
        findViewById<View>(R.id.vChangeHair).setThrottleClickListener {
            if (AppState.isPremiumActive()) {
                registerMedia()
                return@setThrottleClickListener
            }

            if (imgChangeHairHint.visibility == View.VISIBLE) {
                imgChangeHairHint.visibility = View.GONE
            }
            HairChangeDetailAct.Launcher.start(this, PageTag(StringDecoder.decode("")))
        }
    }

    private fun registerMedia() {
        MediaSelector.registerCallback(this, object : MediaPickCallback {
            override fun onMediaSelected(media: LocalMedia) {
                ARouter.getInstance().build(StringDecoder.decode(""))
                    .withParcelable(StringDecoder.decode(""), media)
                    .navigation()
            }

            override fun cancel() {
            }
        })
    }

    override fun initListeners() {
        // 设置TabLayout背景颜色
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout).apply {
            setBackgroundColor(
                if (AppState.isPremiumActive()) {
                    ColorUtils.getColor(R.color.nature_main_tab_background)
                } else {
                    Color.BLACK
                }
            )
        }

        findViewById<LinearLayout>(R.id.llChangeHair).visibility =
            if (AppState.isPremiumActive() && AppConfig2.getAppFlavor() != StringDecoder.decode(""))
                View.GONE else View.VISIBLE

        // 设置ViewPager
        findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = ViewPagerFragmentAdapter(this@MainActivity).setFragments(fragments)
            isUserInputEnabled = false
            offscreenPageLimit = 10
        }

        // 设置TabLayout和ViewPager联动
        val mediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tabLayout),
            findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            val bean = tabBeanList[position]
            tab.customView = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null).apply {
                val icon = findViewById<ImageView>(R.id.main_iv_item_icon)
                val name = findViewById<TextView>(com.dalritro.pipi.wallpaper.utils.R.id.main_tv_item_name)

                icon.setImageResource(bean.iconRes)
                name.text = bean.title
                tag = bean

                val color = if (AppState.isPremiumActive()){
                    if (position == 0) {
                        ColorUtils.getColor(R.color.nature_main_tab_text_color_selected)
                    } else {
                        ColorUtils.getColor(R.color.nature_main_tab_text_color_unselect)
                    }
                } else {
                    if(position == 0){
                        name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        Color.WHITE
                    } else {
                        name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        ColorHelper.parseColor(StringDecoder.decode(""))
                    }
                }

                name.setTextColor(color)
            }
        }

        // 设置TabLayout的选择监听器，确保切换Tab时ViewPager也会切换
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null)
                    return
                // 切换页面
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab.position, false)

                // 更新当前选中的Tab索引
                currentTabIndex = tab.position


                val tabBean = tab.customView?.tag as TabBean

                // 确保Fragment显示
                tabBean.fragment?.also { fragment ->
                    if (fragment is BaseFragment) fragment.onResumeLoad()
                    dispatchFragmentVisible(fragment)
                }

                currentTabName =
                    tab.customView?.findViewById<TextView>(com.dalritro.pipi.wallpaper.utils.R.id.main_tv_item_name)?.text.toString()

                // 更新图标和文字颜色
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)
                    ?.setImageResource(tabBean.selectedIconRes)

                val color = if (AppState.isPremiumActive()) {
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_selected)
                } else {
                    Color.WHITE
                }

                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTextColor(color)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                // 切换到HomeFragment或MineFragment时通知其变为可见
                val fragment = tabBean.fragment
                if (fragment is HomeFragment || fragment is MineFragment) {
                    fragment.onHiddenChanged(false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabBean = tab.customView?.tag as TabBean

                // 更新图标和文字颜色
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)
                    ?.setImageResource(tabBean.iconRes)

                val color = if (AppState.isPremiumActive()) {
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_unselect)
                } else {
                    ColorHelper.parseColor(StringDecoder.decode(""))
                }
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTextColor(color)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                // 切换离开HomeFragment或MineFragment时通知其变为隐藏
                val fragment = tabBean.fragment
                if (fragment is HomeFragment || fragment is MineFragment) {
                    fragment.onHiddenChanged(true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        mediator.attach()

        // 确保初始化选中第一个Tab
        tabLayout.getTabAt(0)?.select()

        // 布局完成后选中目标Tab
        findViewById<ViewPager2>(R.id.viewPager).post {
            selectCurrentTab()
        }
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        showCurrentFragment()

        reportPayStatus()
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val currentTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
        val selectedTabBean = currentTab?.customView?.tag as? TabBean
        if (selectedTabBean != null) {
            if (selectedTabBean.fragment is HomeFragment) {
                selectedTabBean.fragment
                    .onHiddenChanged(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 处理Fragment切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SwitchFragmentEvent) {
        val tabBeanList = tabBeanList
        val fragmentClassName = event.fragmentClassName

        // 查找对应的Fragment索引
        val fragmentIndex = tabBeanList.indexOfFirst { bean ->
            bean.fragment != null && fragmentClassName == bean.fragment!!::class.java.name
        }

        if (fragmentIndex >= 0) {
            // 切换ViewPager到对应Fragment
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(fragmentIndex, false)

            // 如果是MainFragment，切换到指定场景
            val targetFragment = tabBeanList[fragmentIndex].fragment
            if (targetFragment is MainFragment) {
                targetFragment.selectScene(event.scene)
            }
        }
    }

    /**
     * 处理首页分类选择消息：回到MainActivity并切换到MainFragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: SelectHomeListCategory4MainMessage) {
        ActivityUtils.finishToActivity(MainActivity::class.java, false)

        // 发送Fragment切换事件
        EventBus.getDefault().post(
            SwitchFragmentEvent(MainFragment::class.java.name)
        )
    }

    /**
     * 分发Fragment可见性事件
     */
    private fun dispatchFragmentVisible(fragment: Fragment) {
        if (fragment is BaseFragment) {
            fragment.lazyLoad()
        }
    }

    private fun reportPayStatus() {
        val isAlipayInstalled = PayManager.isAlipayInstalled()
        EventTracker4.report(
            event = StringDecoder.decode(""),
            params = EventTracker4.buildEvent(
                eventName = StringDecoder.decode(""),
                eventPage = StringDecoder.decode(""),
                gearOid = StringDecoder.decode(""),
                entrance = StringDecoder.decode(""),
                subEntrance = StringDecoder.decode(if (isAlipayInstalled) "" else ""),
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: ModelCateSwitchMessage) {
        if (message.modelCode == StringDecoder.decode("")) {
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
        } else if (message.modelCode == StringDecoder.decode("")) {
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        }
        EventBus.getDefault().post(
            SelectHomeListCategoryMessage(
                message.modelCode,
                message.categoryId,
            )
        )
    }


}
