package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.newuser.CommonCashDoubleRewardDialog
import com.quaronia.finevideo.module.newuser.CommonCashRewardDialog
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.NewUserCashDialog
import com.quaronia.finevideo.module.newuser.NewUserCashSplashAdActivity
import com.quaronia.finevideo.module.newuser.bean.NewUserCashDialogProcessType
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFinevideoMainBinding
import com.quaronia.finevideo.module.exit.ExitAppDialog
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.maintabswitch.MainTabSwitchHelper
import com.quaronia.finevideo.mvp.model.bean.TagIconResponse
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.AdOptions
import unnamed.Event
import unnamed.EventBus
import unnamed.SimpleAdListener
import unnamed.SpecialEffectEvent
import unnamed.StringDecoder
import unnamed.UserManager

/**
 * The main screen: a page per bottom tab (the tabs come from [MainVM]), the tab-switch ad of
 * [MainTabSwitchHelper], and the exit dialog on the back key. Pages ask for another tab with an
 * event 10034 on the event bus carrying a [SpecialEffectEvent].
 */
class MainActivity : BaseVBActivity<ActivityFinevideoMainBinding, MainVM>() {

    companion object {
        private const val TAG = "MainActivity"
        private const val REQUEST_CASH_SPLASH_AD = 1101

        /** The page of each tab type. */
        private val TAB_PAGES = mapOf(
            2 to "com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment",
            4 to "com.quaronia.finevideo.module.main.play_ways.PlayWaysFragment",
            14 to "com.quaronia.finevideo.module.main.image_matting.ImageMattingFragment",
            1 to "com.quaronia.finevideo.module.main.specialeffects.SpecialEffectsFragment"
        )

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    private val tabSwitchHelper = MainTabSwitchHelper(this)

    private var adCloseCallback: (() -> Unit)? = null

    /** The exit dialog the back key opened last. */
    var exitAppDialog: ExitAppDialog? = null
        private set

    /** The tabs shown, in their order on the bar. */
    var tabs: List<TagIconResponse.TabItemBean> = emptyList()
        private set

    /** The common cash's reward ad: shown once loaded; its close claims the reward held for it. */
    var commonCashAd: AdLoader? = null
        private set

    /** The common cash reward that waits for [commonCashAd] to close, and whether it is the doubled one. */
    private var pendingReward: Pair<NewUserCashRewardType, Boolean>? = null

    /**
     * The main page's ad (its position from [MainVM.getAdProductId]): shown 2 s after it loads, an
     * interactive one over the page, a feed one in the icon container, then moved down the screen.
     */
    var interactiveAd: AdLoader? = null
        private set

    /** The cash float: the user's cash, on the screen's right edge once a common cash reward is claimed. */
    var cashFloat: TextView? = null
        private set

    override fun initView() {
        tabSwitchHelper.initialize()
        // The push dialog opens this screen with its cash to claim behind a reward ad.
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) loadCommonCashAd(NewUserCashRewardType.PUSH_DIALOG, false)
        viewModel.processNewUserCash()
        viewModel.fetchTabInfo()
        viewModel.requestUserInfo()
        viewModel.loadTextFont()
        if (UserManager.canShowInteractiveAd()) loadInteractiveAd()
    }

    private fun loadInteractiveAd() {
        val options = AdOptions().apply { container = binding.flIconAdContainer }
        interactiveAd = AdLoader(this, AdConfig(viewModel.getAdProductId()), options, object : SimpleAdListener() {
            override fun onAdLoaded() {
                lifecycleScope.launch { showInteractiveAdLater(this@MainActivity) }
            }

            // the ad core puts the ad in its container as it shows, after show returns
            override fun onAdShowed() {
                lifecycleScope.launch { translateIconAdOf(this@MainActivity) }
            }
        }).apply { load() }
    }

    override fun initObserver() {
        viewModel.tabItems.observe(this) { showTabs(it) }
        viewModel.messageEvent.observe(this) { selectTab(it.tabType) }
        viewModel.cashDialogEvent.observe(this) {
            if (it == NewUserCashDialogProcessType.AD_AT_START) NewUserCashDialog(this).showPopupWindow()
        }
    }

    /** [callback] runs when the new-user cash's splash ad page closes. */
    fun setAdCloseCallback(callback: () -> Unit) {
        adCloseCallback = callback
    }

    /** Opens the new-user cash's splash ad page; its close runs the callback set last. */
    fun launchSplashAd() {
        startActivityForResult(Intent(this, NewUserCashSplashAdActivity::class.java), REQUEST_CASH_SPLASH_AD)
    }

    /** Holds the common cash reward of [type] and loads [commonCashAd]; its close claims the reward. */
    fun loadCommonCashAd(type: NewUserCashRewardType, double: Boolean) {
        pendingReward = type to double
        val onLoaded = commonCashAdLoadedCallback(this)
        val onClose = commonCashAdCloseCallback(this)
        commonCashAd?.destroy()
        commonCashAd = AdLoader(this, AdConfig(AdProductIdConst.NEW_USER_DRAW_VIDEO_AD)).apply {
            setAdListener(object : SimpleAdListener() {
                override fun onAdLoaded() = onLoaded()
                override fun onAdClosed() = onClose(true)
            })
            load()
        }
    }

    /** Claims the reward held while [commonCashAd] played and shows it: the doubled one, or one that can be doubled. */
    fun restorePendingReward() {
        val (type, double) = pendingReward ?: return
        pendingReward = null
        lifecycleScope.launch {
            val money = NewUserCashActivityMgr.requestReward(type, double) ?: return@launch
            if (double) {
                CommonCashDoubleRewardDialog(this@MainActivity, type, money) { }.showPopupWindow()
            } else {
                lateinit var dialog: CommonCashRewardDialog
                dialog = CommonCashRewardDialog(this@MainActivity, type, money) { doubleReward ->
                    if (doubleReward) {
                        dialog.dismissDialog()
                        loadCommonCashAd(type, true)
                    }
                }
                dialog.showPopupWindow()
            }
        }
    }

    /** The cash flies in: the float grows and settles back. */
    fun playCashFlyAnim() {
        val float = cashFloat ?: TextView(this).also {
            cashFloat = it
            binding.root.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        }
        float.scaleX = 1.5f
        float.scaleY = 1.5f
        float.animate().scaleX(1f).scaleY(1f).setDuration(500L).start()
    }

    /** Asks the server for the user's cash again and shows it on the float. */
    fun triggerRefreshCashFloat() {
        NewUserCashActivityMgr.fetchUserCashConfig {
            runOnUiThread { cashFloat?.text = String.format("%.2f", it.userCashMoney) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CASH_SPLASH_AD) adCloseCallback?.invoke()
    }

    override fun initListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitAppDialog = ExitAppDialog(this@MainActivity).apply { showPopupWindow() }
            }
        })
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactiveAd?.destroy()
        commonCashAd?.destroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        // The tab's page is made first, so that it observes the message (which is not kept for later observers).
        if (event.code == 10034) (event.data as SpecialEffectEvent).let { selectTab(it.tabType); viewModel.postMessage(it) }
    }

    private fun showTabs(items: List<TagIconResponse.TabItemBean>) {
        tabs = items.filter { it.isHidden == 0 }.sortedBy { it.sort }
        binding.llTabs.removeAllViews()
        for (tab in tabs) {
            val tabView = TextView(this).apply {
                text = tab.tabName
                gravity = Gravity.CENTER
                tag = tab.tabType
                setOnClickListener { selectTab(tab.tabType) }
            }
            binding.llTabs.addView(tabView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        val pending = viewModel.pendingTabIndex
        val first = if (pending in tabs.indices) tabs[pending] else tabs.firstOrNull()
        if (first != null) selectTab(first.tabType)
    }

    /** Shows the page of a tab type and marks its tab selected. */
    fun selectTab(tabType: Int) {
        if (tabs.none { it.tabType == tabType }) return
        if (viewModel.selectedTabType != tabType) {
            viewModel.selectedTabType = tabType
            tabSwitchHelper.showAd(tabType)
        }
        for (i in 0 until binding.llTabs.childCount) {
            val tabView = binding.llTabs.getChildAt(i) as TextView
            val selected = tabView.tag == tabType
            tabView.isSelected = selected
            tabView.setTextColor(
                ContextCompat.getColor(this, if (selected) R.color.main_tab_text_selected else R.color.main_tab_text)
            )
        }
        showPage(tabType)
    }

    private fun showPage(tabType: Int) {
        val tag = tabType.toString()
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.tag != tag) transaction.hide(fragment)
        }
        var page: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (page == null) {
            val className = TAB_PAGES[tabType]
            page = try {
                if (className == null) null
                else supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            } catch (e: Fragment.InstantiationException) {
                Log.w(TAG, "the page of tab $tabType is not in this build: $className")
                null
            }
            if (page != null) transaction.add(R.id.fl_content, page, tag)
        } else {
            transaction.show(page)
        }
        transaction.commitNowAllowingStateLoss()
    }
}
