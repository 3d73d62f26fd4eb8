package com.quaronia.finevideo.module.mine

import android.content.Intent
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityMineBinding
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.module.setting.SettingActivityNew
import com.quaronia.finevideo.module.vip.vipcenter.VipCenterActivity
import com.quaronia.finevideo.mvp.model.db.DraftTemplate
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.PersonalEdActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.CollectFragment
import com.quaronia.finevideo.ui.fragment.CreationFragment
import com.quaronia.finevideo.ui.fragment.DraftFragment
import com.quaronia.finevideo.ui.widget.tablayout.MineTabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import org.litepal.LitePal
import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdProductConfig
import unnamed.Analytics
import unnamed.Event
import unnamed.EventBus
import unnamed.FeatureFlags
import unnamed.ImageLoader
import unnamed.RxSchedulerTransformer
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.UserManager
import unnamed.WebUrlConfig

class MineActivity : BaseVBActivity<ActivityMineBinding, MineVM>(), View.OnClickListener {
    private var pagerAdapter: FragmentPagerAdapter? = null
    private var adLoader: AdLoader? = null
    private val disposables = CompositeDisposable()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun initView() {
        initImmersionBar()
        setupViewPager()

        binding.ivMineCustomService.setOnClickListener(this)
        binding.ivMineSetting.setOnClickListener(this)
        binding.ivMineHead.setOnClickListener(this)
        binding.tvMineNickname.setOnClickListener(this)
        binding.ivMineVipTag.setOnClickListener(this)
        binding.clUpgradeVip.setOnClickListener(this)
        binding.llUpgradeVip.setOnClickListener(this)
        binding.ivBtnBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.tlMine.setTabSelectListener(object : MineTabLayout.TabSelectListener {
            override fun onTabSelected(tab: MineTabLayout.Tab) {
                viewModel.position = tab.position
                trackEvent(
                    when (tab.position) {
                        TAB_CREATION -> StringDecoder.decode("", "")
                        TAB_DRAFT -> StringDecoder.decode("", "")
                        TAB_COLLECT -> StringDecoder.decode("", "")
                        else -> ""
                    }
                )
            }

            override fun onTabUnselected(tab: MineTabLayout.Tab) {
            }

            override fun onTabReselected(tab: MineTabLayout.Tab) {
            }
        })

        disposables.add(
            EventBus.getDefault().toObservable(Event::class.java)
                .compose(RxSchedulerTransformer())
                .subscribe { event ->
                    when (event.code) {
                        10002 -> {
                            viewModel.refreshLogin()
                        }
                        20018 -> {
                            refreshTabCounts()
                        }
                        10200 -> {
                            val status = event.data?.toString().orEmpty()
                            if (StringUtils.isNotEmpty(status)) {
                                binding.tlMine.getTab(TAB_COLLECT)?.setCountText(
                                    StringDecoder.decode("", "") + status
                                )
                            } else {
                                binding.tlMine.getTab(TAB_COLLECT)?.setCountText(
                                    StringDecoder.decode("", "")
                                )
                            }
                        }
                    }
                },
        )

        if (UserManager.isVipEntryEnabled()) {
            binding.tvUpgradeVipDetail3.setText(
                if (FeatureFlags.isHidden()) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
            )
            binding.clUpgradeVip.setVisibility(if (FeatureFlags.isHidden()) View.GONE else View.VISIBLE)
            binding.ivMineVipTag.setVisibility(if (!FeatureFlags.isHidden()) View.VISIBLE else View.GONE)
        } else {
            binding.clUpgradeVip.setVisibility(View.GONE)
            binding.ivMineVipTag.setVisibility(View.GONE)
        }

        viewModel.initLoginState()
        refreshTabCounts()
        StatusBarHelper.setup(this@MineActivity)
        Analytics.trackPageView(StringDecoder.decode("", ""), "")
    }

    override fun initObserver() {
        viewModel.loginState.observe(this) { loginResponse ->
            if (loginResponse != null && !viewModel.isLoginNeeded()) {
                showUserInfo(loginResponse)
            } else {
                showLoggedOutState()
            }
        }
        loadAd()
    }

    private fun loadAd() {
        adLoader?.release()
        adLoader = AdLoader(this, AdProductConfig(StringDecoder.decode("", "")))
        adLoader?.setListener(object : AdListener() {
            override fun onAdLoaded() {
                if (!isDestroyed && !isFinishing) {
                    adLoader?.showAd(this@MineActivity)
                }
            }

            override fun onAdFailed(errorMsg: String?) {
                adLoader?.release()
                adLoader = null
            }
        })
        adLoader?.load()
        adLoader?.show()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_mine_custom_service -> {
                CommonWebActivity.launcher.start(this, WebUrlConfig.getCustomServiceUrl())
                trackEvent(StringDecoder.decode("", ""))
            }

            R.id.iv_mine_setting -> {
                startActivity(Intent().apply {
                    setClass(this@MineActivity, SettingActivityNew::class.java)
                })
                trackEvent(StringDecoder.decode("", ""))
            }

            com.daltelix.axxx.R.id.iv_mine_head, R.id.tv_mine_nickname -> {
                if (!viewModel.isLoginNeeded()) {
                    startActivity(Intent().apply {
                        setClass(this@MineActivity, PersonalEdActivity::class.java)
                    })
                } else {
                    LoginActivity.start(this)
                }
                trackEvent(StringDecoder.decode("", ""))
            }

            R.id.cl_upgrade_vip, R.id.iv_mine_vip_tag -> {
                if (viewModel.isLoggedIn()) {
                    startActivity(Intent().apply {
                        setClass(this@MineActivity, VipCenterActivity::class.java)
                    })
                } else {
                    VipActivity.LAUNCHER.start(
                        activity = this,
                        source = null,
                        code = 1009,
                        label = StringDecoder.decode("", ""),
                    )
                    val trackInfo = Analytics.currentTrackInfo()
                    if (trackInfo != null) {
                        Analytics.trackEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            trackInfo,
                        )
                    }
                }
                trackEvent(StringDecoder.decode("", ""))
            }

            R.id.ll_upgrade_vip -> {
                startActivity(Intent().apply {
                    putExtra(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                    )
                    putExtra(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                    )
                    setClass(this@MineActivity, VipActivity::class.java)
                })
                Analytics.trackClickEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    null,
                    null,
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        adLoader?.release()
    }

    private fun showUserInfo(data: LoginResponse) {
        ImageLoader.loadAvatar(
            this,
            data.avatarUrl,
            binding.ivMineHead,
            true,
            viewModel.isLoggedIn(),
        )
        binding.tvMineNickname.text = if (StringUtils.isNotEmpty(data.phone)) data.phone else data.nickname
        updateVipUi(data)
    }

    private fun updateVipUi(data: LoginResponse?) {
        if (!viewModel.isLoggedIn()) {
            binding.ivMineVipTag.setImageResource(R.mipmap.btn_mine_no_vip_tag)
            binding.llUpgradeVip.setVisibility(View.VISIBLE)
            binding.tvUpgradeVip.setText(R.string.text_mine_no_vip_button)
            if (data?.vipContext != null && StringUtils.isNotEmpty(data.vipContext)) {
                binding.tvUpgradeVipTips.text = data.vipContext
            } else {
                binding.tvUpgradeVipTips.setText(R.string.text_mine_no_vip_title)
            }
            binding.clUpgradeVip.setBackgroundResource(R.mipmap.bg_mine_vip_full)
            binding.clUpgradeVipDetail.setVisibility(View.VISIBLE)
            return
        }
        val expireDay = data?.vipExpireDay ?: 0L
        val isAutoRenewal = data?.isAutoRenewal == 1
        binding.ivMineVipTag.setImageResource(R.mipmap.btn_mine_vip_tag)
        binding.clUpgradeVip.setBackgroundResource(R.mipmap.bg_mine_vip_small)
        binding.clUpgradeVipDetail.setVisibility(View.GONE)
        if (expireDay in 1L..29L) {
            binding.tvUpgradeVipTips.text =
                String.format(getString(R.string.text_vip_days_due), expireDay)
            if (!isAutoRenewal) {
                binding.llUpgradeVip.setVisibility(View.VISIBLE)
                binding.tvUpgradeVip.setText(R.string.text_mine_renew_immediately)
            } else {
                binding.llUpgradeVip.setVisibility(View.GONE)
            }
        } else {
            binding.tvUpgradeVipTips.text = data?.vipExpireTimeStr ?: ""
            binding.llUpgradeVip.setVisibility(View.GONE)
        }
    }

    private fun setupViewPager() {
        if (pagerAdapter != null) return
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager).apply {
            binding.vpCreation.setOffscreenPageLimit(3)
            this.addFragment(
                CreationFragment.newInstance(),
                StringDecoder.decode("", ""),
            )
            this.addFragment(
                DraftFragment.newInstance(),
                StringDecoder.decode("", ""),
            )
            this.addFragment(
                CollectFragment.newInstance(),
                StringDecoder.decode("", ""),
            )
        }
        binding.vpCreation.setAdapter(pagerAdapter)
        binding.vpCreation.setCurrentItem(viewModel.position)
        binding.tlMine.setupWithViewPager(binding.vpCreation)
        binding.tlMine.setmTabSelectedTextSize(16f)
        binding.tlMine.setIsSelectedBold(true)
    }

    private fun showLoggedOutState() {
        binding.tvMineNickname.setText(R.string.text_mine_unlogin_tips)
        binding.ivMineHead.setImageResource(R.mipmap.ic_empty_head)
        updateVipUi(viewModel.getCachedLoginResponse())
    }

    private fun refreshTabCounts() {
        val mineVideoCount = LitePal.count(UploadVideo::class.java) + LitePal.count(LocalCreation::class.java)
        binding.tlMine.getTab(TAB_CREATION)?.setCountText(
            StringDecoder.decode("", "") + mineVideoCount
        )

        val draftCount = LitePal.count(DraftTemplate::class.java)
        binding.tlMine.getTab(TAB_DRAFT)?.setCountText(
            StringDecoder.decode("", "") + draftCount
        )

        val collectCount = UserManager.getLoginResponse()?.collectCount ?: 0
        binding.tlMine.getTab(TAB_COLLECT)?.setCountText(
            StringDecoder.decode("", "") + collectCount
        )
    }

    private fun trackEvent(name: String) {
        Analytics.trackEvent(StringDecoder.decode("", "") + name)
    }

    companion object {
        const val TAB_CREATION = 0
        const val TAB_DRAFT = 1
        const val TAB_COLLECT = 2
    }
}
