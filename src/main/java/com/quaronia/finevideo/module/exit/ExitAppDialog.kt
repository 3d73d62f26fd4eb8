package com.quaronia.finevideo.module.exit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitAppBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.AdLoaderManager
import unnamed.AdRequestBuilder
import unnamed.AdListenerAdapter
import unnamed.AdRequestConfig
import unnamed.AnimRes
import unnamed.AnimationBuilder
import unnamed.StringDecoder
import unnamed.UserManager
import unnamed.Analytics
import unnamed.click

class ExitAppDialog(val activity: Activity) : BasePopupWindow(activity) {
    private val pageName = StringDecoder.decode("", "")
    private lateinit var binding: DialogExitAppBinding

    private var bannerAd: AdLoaderManager? = null
    private var interstitialAd: AdLoaderManager? = null
    private var rewardAd: AdLoaderManager? = null

    private var interstitialLoaded = false
    private var rewardLoaded = false
    private var exitClicked = false

    init {
        setContentView(createPopupById(R.layout.dialog_exit_app))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOverlayStatusbar(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogExitAppBinding.bind(contentView)
        loadBannerAd()
        loadRewardAd()
        loadInterstitialAd()
        binding.apply {
            tvBtnExit.click {
                Analytics.reportBtnClick(pageName, StringDecoder.decode("", ""), "")
                exitClicked = true
                if (!showExitAds()) {
                    dismiss()
                    AppContext.getInstance().finish()
                }
            }
            tvBtnStay.setOnClickListener {
                Analytics.reportBtnClick(pageName, StringDecoder.decode("", ""), "")
                dismiss()
            }
        }
    }

    override fun onBeforeShow(): Boolean {
        Analytics.reportPopupShow(pageName, "")
        return super.onBeforeShow()
    }

    /**
     * 展示弹窗广告
     */
    private fun showExitAds(): Boolean {
        var isShow = false

        if (rewardLoaded) {
            isShow = true
            rewardAd?.show(activity)
        }

        if (interstitialLoaded && !rewardLoaded) {
            isShow = true
            interstitialAd?.show(activity)
        }
        return isShow
    }

    override fun onDismiss() {
        super.onDismiss()
        bannerAd?.destroy()
        rewardAd?.destroy()
        interstitialAd?.destroy()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationBuilder.create()
            .withConfig(AnimRes.DEFAULT)
            .build()
    }

    private fun loadBannerAd() {
        if (UserManager.isAdFree()) return
        val request = AdRequestBuilder().apply {
            setAdContainer(findViewById<ViewGroup>(R.id.fl_ad_container) as ViewGroup)
            setAdTag(StringDecoder.decode("", ""))
        }
        bannerAd = AdLoaderManager(
            context,
            AdRequestConfig(AdProductIdConst.EXIT_APP_FLOW_AD),
            request,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    if (isShowing) {
                        bannerAd?.show(activity)
                    }
                }

                override fun onAdShown() {
                    binding.spaceAboveAd.visibility = View.VISIBLE
                }

                override fun onAdClosed() {
                    binding.spaceAboveAd.visibility = View.GONE
                }

                override fun onAdFailed(errorMessage: String?) {
                    binding.flAdContainer.visibility = View.GONE
                }
            }
        )
        bannerAd?.prepare()
        bannerAd?.load()
    }

    private fun loadRewardAd() {
        if (!UserManager.isExitAdEnabled()) return
        val request = AdRequestBuilder().apply {
            setAdTag(StringDecoder.decode("", ""))
        }
        rewardAd = AdLoaderManager(
            context,
            AdRequestConfig(AdProductIdConst.EXIT_APP_INTERACTIVE_AD),
            request,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    rewardLoaded = true
                    if (exitClicked) {
                        rewardAd?.show(activity)
                    }
                }

                override fun onAdClosed() {
                    rewardAd?.destroy()
                    rewardAd = null
                    AppContext.getInstance().finish()
                }

                override fun onAdShown() {
                }
            }
        )
        rewardAd?.prepare()
        rewardAd?.load()
    }

    private fun loadInterstitialAd() {
        if (!UserManager.isExitAdEnabled()) return
        val request = AdRequestBuilder().apply {
            setAdTag(StringDecoder.decode("", ""))
        }
        interstitialAd = AdLoaderManager(
            context,
            AdRequestConfig(StringDecoder.decode("", "")),
            request,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    interstitialLoaded = true
                    if (exitClicked) {
                        interstitialAd?.show(activity)
                    }
                }

                override fun onAdClosed() {
                    interstitialAd?.destroy()
                    interstitialAd = null
                    AppContext.getInstance().finish()
                }
            }
        )
        interstitialAd?.prepare()
        interstitialAd?.load()
    }
}
