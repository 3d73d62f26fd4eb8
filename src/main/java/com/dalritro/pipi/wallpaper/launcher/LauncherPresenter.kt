package com.dalritro.pipi.wallpaper.launcher

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.GsonUtils
import com.brimelor.base.ad.AdTag
import com.brimelor.base.ad.bean.AdBean
import com.brimelor.base.ad.bean.AppConfigBean
import com.brimelor.wallpaper.base.bean.MainTabBean
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.networkv2.NetConfigHelper
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.widget.helper.WidgetPopHelper
import org.json.JSONObject
import unnamed.AbTestManager
import unnamed.AdContainer
import unnamed.AdListener2
import unnamed.AdManager2
import unnamed.AdStatistics
import unnamed.AdSdkInitializer
import unnamed.ApiRequests
import unnamed.AppConfig2
import unnamed.AppInitializer
import unnamed.AppState
import unnamed.Callback2
import unnamed.ConfigFetcher
import unnamed.EventTracker4
import unnamed.ExtraSdkInitializer
import unnamed.GateListener
import unnamed.LaunchHelper
import unnamed.NetworkChecker
import unnamed.PrivacyDialog
import unnamed.StringDecoder
import unnamed.SubscriptionManager

/**
 * 闪屏页面的业务处理层
 *
 * ## 启动流程
 *
 * ```
 * start() → H=INIT  initSdk()
 *   └─ SubscriptionManager 回调 → runAfterPrivacy { sendMessage(REQUEST_AB_CODE) }
 *
 * H=REQUEST_AB_CODE     requestAbCode() + SpecialEffectsModuleHelper.initModule()
 *   └─→ H=REQUEST_AD_SWITCH    requestAdConfig()
 *         └─→ H=REQUEST_APP_CONFIG   requestAppConfig()
 *               └─→ H=REQUEST_USER_INFO    requestUserInfo()
 *                     └─→ H=EXECUTE_AD_AND_GO    executeAdAndGo() → showAdThen { finishLaunch() }
 * ```
 *
 * 每一步无论成功或失败都会发送下一条消息。
 */
class LauncherPresenter(var activity: MyLauncherActivity) {

    /** 标记是否已跳转至主页面，防止重复调用 [finishLaunch] */
    private var finished = false

    /**
     * Handler 用于保证启动流程的串行执行
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                LaunchMessage.INIT.code -> initSdk()

                LaunchMessage.REQUEST_AB_CODE.code -> {
                    requestAbCode()
                    SpecialEffectsModuleHelper.initModule()
                }

                LaunchMessage.REQUEST_AD_SWITCH.code -> requestAdConfig()

                LaunchMessage.REQUEST_APP_CONFIG.code -> requestAppConfig()

                LaunchMessage.REQUEST_USER_INFO.code -> requestUserInfo()

                LaunchMessage.EXECUTE_AD_AND_GO.code -> executeAdAndGo()
            }
        }
    }

    // ── 启动初始化 ────────────────────────────────────────────────────────────

    /**
     * 流程入口（对应 INIT 消息）：初始化基础组件 → 隐私检测 → 订阅启动回调 → 上报启动埋点。
     */
    private fun initSdk() {
        AdStatistics.init()
        AdSdkInitializer.init(activity.application)
        ExtraSdkInitializer.init()
        NetConfigHelper.init(activity.application)

        // 隐私未同意时展示隐私协议弹窗
        if (!AppConfig2.isAgreed()) {
            PrivacyDialog.show(activity)
        }
        // 订阅启动回调：经 runAfterPrivacy 后再请求 AB 分组
        SubscriptionManager.subscribe(
            callback = object : Callback2<Int> {
                override fun call(extra: Int) {
                    runAfterPrivacy {
                        sendMessage(LaunchMessage.REQUEST_AB_CODE)
                    }
                }
            },
        )

        val launchNo = AppState.getLaunchCount()
        EventTracker4.track(
            StringDecoder.decode(""),
            EventTracker4.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                pageName = StringDecoder.decode(""),
                otherParam = if (launchNo == 1) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                },
            ),
        )
    }

    /**
     * 跳转至主页面并关闭闪屏，仅执行一次。
     *
     * 通过 [finished] 标志确保跳转只执行一次。
     */
    private fun finishLaunch() {
        if (!finished) {
            finished = true
            LaunchHelper.startMain(activity)
            activity.finish()
        }
    }

    // ── 广告开关 ──────────────────────────────────────────────────────────────

    /**
     * 拉取广告开关状态并交给 [NetworkChecker]。
     *
     * 返回值含义（[AdBean.getAdOpenState]）：
     * | 值 | 处理 |
     * |----|------|
     * | 0  | [NetworkChecker.disableAds] |
     * | 1 或无数据 | [NetworkChecker.enableAds] |
     * | 其他 | 不处理 |
     *
     * 无论结果如何都继续请求应用配置。
     */
    private fun requestAdConfig() {
        ApiRequests().callEndpointP(JSONObject(), object : ConfigFetcher.ResponseListener {
            override fun onSuccess(jsonObject: JSONObject?) {
                val adBean = jsonObject?.optString(StringDecoder.decode(""))
                    ?.let { GsonUtils.fromJson(it, AdBean::class.java) }
                Tag.logDefault(
                    StringDecoder.decode("") +
                        adBean?.adOpenState
                )
                when (adBean?.adOpenState ?: 1) {
                    0 -> NetworkChecker.disableAds()
                    1 -> NetworkChecker.enableAds()
                    else -> { /* 其他值不处理 */
                    }
                }
                sendMessage(LaunchMessage.REQUEST_APP_CONFIG)
            }

            override fun onError(jsonObject: JSONObject?) {
                Tag.logDefault(StringDecoder.decode(""))
                // 失败时不改动广告状态，继续后续流程
                sendMessage(LaunchMessage.REQUEST_APP_CONFIG)
            }
        })
        NetworkChecker.refresh()
    }

    // ── 主 Tab ────────────────────────────────────────────────────────────────

    /**
     * 拉取主屏 Tab 配置并保存，完成后请求广告开关。
     */
    private fun requestMainTab() {
        ApiRequests().callEndpointS(JSONObject(), object : ConfigFetcher.ResponseListener {
            override fun onSuccess(jsonObject: JSONObject?) {
                val tabBean = jsonObject?.optString(StringDecoder.decode(""))
                    ?.let { GsonUtils.fromJson(it, MainTabBean::class.java) }
                Tag.log(
                    StringDecoder.decode("")
                )
                AppState.setMainTab(tabBean)
                sendMessage(LaunchMessage.REQUEST_AD_SWITCH)
            }

            override fun onError(jsonObject: JSONObject?) {
                Tag.log(
                    StringDecoder.decode("")
                )
                sendMessage(LaunchMessage.REQUEST_AD_SWITCH)
            }
        })
    }

    /**
     * 拉取 AB 测试分组，完成后请求广告开关。
     */
    private fun requestAbCode() {
        AbTestManager.fetch(object : Callback2<Int> {
            override fun call(extra: Int) {
                sendMessage(LaunchMessage.REQUEST_AD_SWITCH)
            }
        })
    }

    /**
     * 请求用户信息，无论结果如何都继续进入广告流程。
     */
    private fun requestUserInfo() {
        AppState.fetchDeviceLogin(object : AppState.ResultCallback {
            override fun onResult(code: Int) {
                // 无论成功或失败都继续进入广告展示流程
                sendMessage(LaunchMessage.EXECUTE_AD_AND_GO)
            }
        })
    }

    /**
     * 根据用户状态和启动标志选择广告标签。
     *
     * - debug 模式 + VIP → [AdTag.AD_99991]
     * - [AppState.hasLaunchedOnce] 为 true → [AdTag.AD_11001]
     * - 否则 → [AdTag.AD_11002]
     */
    private fun chooseAdTag(): AdTag =
        if (AppConfig2.isDebugMode() && AppState.isPremiumActive()) {
            AdTag.AD_99991
        } else if (AppState.hasLaunchedOnce()) {
            AdTag.AD_11001
        } else {
            AdTag.AD_11002
        }

    // ── 广告展示 ──────────────────────────────────────────────────────────────

    /**
     * 展示开屏广告，结束后上报埋点并跳转主页。
     *
     * - VIP 用户：跳过广告，直接 [finishLaunch]
     * - 非 VIP 用户：根据广告标签展示广告，广告结束或失败后 [finishLaunch]
     */
    private fun executeAdAndGo() {
        showAdThen {
            val launchNo = AppState.getLaunchCount()
            EventTracker4.track(
                StringDecoder.decode(""),
                EventTracker4.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    buttonType = StringDecoder.decode(""),
                    pageName = StringDecoder.decode(""),
                    otherParam = if (launchNo == 1) {
                        StringDecoder.decode("")
                    } else {
                        StringDecoder.decode("")
                    },
                ),
            )
            finishLaunch()
        }
    }

    /**
     * 向 [handler] 发送一条消息，驱动启动流程进入下一步。
     */
    private fun sendMessage(message: LaunchMessage) {
        handler.sendEmptyMessage(message.code)
    }

    /**
     * 展示广告并在完成后执行 [action]。
     *
     * - VIP 用户：直接执行 [action]
     * - 其他用户：按 [chooseAdTag] 加载广告；[AdListener2.onAdFailed] 与 [AdListener2.onAdSkipped]
     *   直接执行 [action]，[AdListener2.onAdClosed] 与 [AdListener2.onAdDismissed] 在 [shouldRun]
     *   为 true（默认值）时执行 [action]
     */
    private fun showAdThen(action: () -> Unit) {
        // VIP 用户：无广告，直接继续
        if (AppState.isVip) {
            action.invoke()
            return
        }
        val adTag = chooseAdTag()
        AdManager2.Builder(adTag)
            .build()
            .setListener(object : AdListener2() {
                /** 为 true 时 [onAdClosed] 与 [onAdDismissed] 才会执行 [action] */
                var shouldRun = true

                /** 广告加载完成，将广告容器挂载到布局后展示 */
                override fun onAdLoaded(adManager: AdManager2) {
                    val adContainer = AdContainer()
                    adContainer.setContainer(activity.findViewById<FrameLayout>(R.id.flLaunch4Ad))
                    activity.findViewById<ConstraintLayout>(R.id.llLaunchAd).visibility = View.VISIBLE
                    adManager.showAd(activity, adContainer)
                }

                override fun onAdFailed(adManager: AdManager2) {
                    action()
                }

                /** 广告展示时上报展示事件 */
                override fun onAdShown(adManager: AdManager2) {
                    super.onAdShown(adManager)
                    val launchNo = AppState.getLaunchCount()
                    EventTracker4.track(
                        StringDecoder.decode(""),
                        EventTracker4.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            pageName = StringDecoder.decode(""),
                            otherParam = if (launchNo == 1) {
                                StringDecoder.decode("")
                            } else {
                                StringDecoder.decode("")
                            },
                        ),
                    )
                }

                override fun onAdSkipped(adManager: AdManager2) {
                    action()
                }

                override fun onAdClosed(adManager: AdManager2) {
                    if (shouldRun) action()
                }

                override fun onAdDismissed(adManager: AdManager2) {
                    if (shouldRun) action()
                }
            })
            .prepare()
            .loadAd(activity)
    }

    /**
     * 拉取应用基础配置并保存，无论结果如何都继续请求用户信息。
     */
    fun requestAppConfig() {
        ApiRequests().callEndpointBL(object : ConfigFetcher.ResponseListener {
            override fun onSuccess(jsonObject: JSONObject?) {
                Tag.log(StringDecoder.decode("") + jsonObject)
                val appConfigBean =
                    jsonObject?.optString(StringDecoder.decode(""))?.let { GsonUtils.fromJson(it, AppConfigBean::class.java) }
                AppState.setAppConfig(appConfigBean)
                sendMessage(LaunchMessage.REQUEST_USER_INFO)
            }

            override fun onError(jsonObject: JSONObject?) {
                Tag.log(StringDecoder.decode("") + jsonObject)
                sendMessage(LaunchMessage.REQUEST_USER_INFO)
            }
        })
    }

    /**
     * 启动入口：投递第一条消息，后续步骤由各方法依次投递。
     */
    fun start() {
        sendMessage(LaunchMessage.INIT)
    }

    /**
     * 释放资源，清除所有未处理的 [Handler] 消息，防止内存泄漏。
     */
    fun release() = handler.removeCallbacksAndMessages(null)

    /**
     * 经 [AppInitializer.checkVersion] 检查后执行 [action]：
     * [GateListener.onStart] 时执行，或 [GateListener.setEnabled] 得到 false 时执行。
     */
    fun runAfterPrivacy(action: () -> Unit) {
        AppInitializer.checkVersion(activity, object : GateListener {
            override fun onStart() {
                action.invoke()
            }

            override fun setEnabled(flag: Boolean) {
                if (!flag) {
                    action.invoke()
                }
            }
        })
    }

    /**
     * 展示桌面小组件引导弹窗
     */
    private fun showWidgetPop() = WidgetPopHelper.showWidgetPop(activity)
}
