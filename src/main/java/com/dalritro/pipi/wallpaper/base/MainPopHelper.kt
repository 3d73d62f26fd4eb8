package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.base.message.CloseImgSelectMessage
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.dialog.ExitDialog
import com.dalritro.pipi.wallpaper.dialog.NewUserGiftDialog
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdContainer
import unnamed.AdListener2
import unnamed.AdManager2
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.FeatureGate
import unnamed.LoadingDialogHelper
import unnamed.NewUserEvent
import unnamed.PopupBuilder
import unnamed.SessionManager
import unnamed.StringDecoder
import unnamed.TopActivityEvent

class MainPopHelper(
    var activity: MainActivity
) : LifecycleObserver {
    private val logTag = StringDecoder.decode("")

    companion object {
        var enable = true
    }

    init {
        activity.lifecycle.addObserver(this)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(message: CloseImgSelectMessage) {
        Tag.log(logTag + StringDecoder.decode(""))
        showCloseImgSelectAd()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: NewUserEvent) {
        Tag.log(logTag + StringDecoder.decode(""))
        val adTag = if (event.type == 1) AdTag.AD_44015 else AdTag.AD_44001

        NewUserGiftDialog.show(activity, NewUserGiftDialog.Params(adTag))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: TopActivityEvent) {
        Tag.log(logTag + StringDecoder.decode(""))
        showTopActivityAd()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        Tag.log(logTag + StringDecoder.decode(""))
        SessionManager.initialize()

        enable = false
        if (AppState.launchCount > 1) {
            showStartupAd()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        Tag.log(logTag + StringDecoder.decode(""))
        resumeOnStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Tag.log(logTag + StringDecoder.decode(""))
        unregisterEvents()
    }

    fun showPopup(activity: Activity) {
        if (AppState.isVip()) {
            showExitDialog(activity)
        } else {
            if (AppState.launchCount == 1 && !SpecialEffectsModuleHelper.isEffectsShown()) {
                showAdThenExit(activity)
            } else {
                showRewardAd(activity)
            }
        }
    }

    private fun showCloseImgSelectAd() {
        if (ActivityUtils.getTopActivity() != activity) {
            val prob = AppState.appConfig?.close4ImgSelectProbability_sm ?: 50
            val rand = (Math.random() * 100).toInt()

            Tag.log(StringDecoder.decode("") + rand + StringDecoder.decode("") + prob)
            if (rand < prob) {
                AdManager2.Builder(AdTag.AD_22005)
                    .enableTimeout()
                    .build().loadAd(activity)
            }
        }
    }

    private fun showAdThenExit(activity: Activity) {
        LoadingDialogHelper.show()

        val sm = AdManager2.Builder(AdTag.AD_44012)
            .enableTimeout()
            .enableShowOnLoad()
            .setListener(object : AdListener2() {
                override fun onAdClosed(sm: AdManager2) {
                    showExitDialog(activity)
                }

                override fun onAdFailed(sm: AdManager2) {
                    LoadingDialogHelper.dismiss()
                    showExitDialog(activity)
                }

                override fun onAdShown(sm: AdManager2) {
                    LoadingDialogHelper.dismiss()
                }

                override fun onAdTimeout(sm: AdManager2) {
                    LoadingDialogHelper.dismiss()
                    showExitDialog(activity)
                }
            }).build()

        sm.loadAd(activity)
    }

    private fun showHairChangeOrExit(activity: Activity) {
        if (AppState.launchCount == 1 && !SpecialEffectsModuleHelper.isEffectsShown()) {
            LoadingDialogHelper.show()

            val sm = AdManager2.Builder(AdTag.AD_22010)
                .enableTimeout()
                .enableShowOnLoad()
                .setAdContainer(AdContainer())
                .setListener(object : AdListener2() {
                    override fun onAdClosed(sm: AdManager2) {
                        showExitDialog(activity)
                    }

                    override fun onAdFailed(sm: AdManager2) {
                        LoadingDialogHelper.dismiss()
                        showExitDialog(activity)
                    }

                    override fun onAdShown(sm: AdManager2) {
                        LoadingDialogHelper.dismiss()
                    }

                    override fun onAdTimeout(sm: AdManager2) {
                        LoadingDialogHelper.dismiss()
                        showExitDialog(activity)
                    }
                })
                .build()

            sm.loadAd(activity)
        } else {
            showExitDialog(activity)
        }
    }

    fun showExitDialog(activity: Activity) {
        PopupBuilder.Builder(activity)
            .setPopup(ExitDialog(activity))
            .show()
    }

    private fun showRewardAd(activity: Activity) {
        LoadingDialogHelper.show()

        val sm = AdManager2.Builder(AdTag.AD_22009)
            .enableTimeout()
            .enableShowOnLoad()
            .setAdContainer(AdContainer())
            .setListener(object : AdListener2() {
                override fun onAdClosed(sm: AdManager2) {
                    showExitDialog(activity)
                }

                override fun onAdFailed(sm: AdManager2) {
                    LoadingDialogHelper.dismiss()
                    showExitDialog(activity)
                }

                override fun onAdShown(sm: AdManager2) {
                    LoadingDialogHelper.dismiss()
                }

                override fun onAdTimeout(sm: AdManager2) {
                    LoadingDialogHelper.dismiss()
                    showExitDialog(activity)
                }
            })
            .build()

        sm.loadAd(activity)
    }

    private fun showHairChangeHint() {
        if (AppState.isVip() || !FeatureGate.isAvailable()) return

        if (!SPUtils.getInstance().getBoolean(StringDecoder.decode(""), false)) {
            EventTracker4.report(StringDecoder.decode(""), EventTracker4.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""), null, null, AppState.gender.code))
            activity.findViewById<ImageView>(R.id.imgChangeHairHint).visibility = View.VISIBLE
            SPUtils.getInstance().put(StringDecoder.decode(""), true)
        }
    }

    private fun resumeOnStart() {
        if (activity.isFinishing) return
        //创建后的首次 onStart 不弹窗
        if (!enable) {
            Tag.log(logTag + StringDecoder.decode(""))
            enable = true
            return
        }
        showHairChangeHint()

        if (AppState.isPopupDisabled()) return

        if (!SessionManager.shouldShow()) return

        Tag.log(logTag + StringDecoder.decode(""))

        EventTracker4.report(StringDecoder.decode(""), EventTracker4.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        AdManager2.Builder(AdTag.AD_22003)
            .enableTimeout()
            .setAdContainer(AdContainer())
            .setListener(object : AdListener2() {
                override fun onAdShown(sm: AdManager2) {
                    EventTracker4.report(StringDecoder.decode(""), EventTracker4.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                    SessionManager.markShown()
                }
            })
            .build().loadAd(activity)
    }

    private fun showStartupAd() {
        Tag.log(logTag + StringDecoder.decode(""))
        val sm = AdManager2.Builder(AdTag.AD_22001)
            .enableTimeout()
            .build()

        sm.loadAd(activity)
    }

    private fun showTopActivityAd() {
        val topActivity = ActivityUtils.getTopActivity()

        Tag.log(StringDecoder.decode(""))
        val sm = AdManager2.Builder(AdTag.AD_22002)
            .enableTimeout()
            .build()
        sm.loadAd(topActivity)
    }

    private fun unregisterEvents() {
        EventBus.getDefault().unregister(this)

        SessionManager.release()
    }
}
