/*
 * Orchestrates SDK start-up: onCreate stores the Application and LaunchService in shared fields,
 * then calls init, which branches on whether this is the main process. The main process always
 * configures FeatureSwitch and pre-initialises. It runs the full initAllSdk path only when a
 * privacy policy version exists and the user has agreed. Other processes only init plugins, and
 * only after agreement. LaunchCallback answers bridge queries from the same shared state.
 */
package com.quaronia.finevideo.launch

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import unnamed.AppTracker
import unnamed.AsyncRunner
import unnamed.BannerConfigRepository
import unnamed.BridgeManager
import unnamed.FeatureFlags
import unnamed.FeatureSwitch
import unnamed.LaunchService
import unnamed.LoginNavigator
import unnamed.Logger
import unnamed.ModuleLoader
import unnamed.PrivacyStore
import unnamed.SdkInitializer
import unnamed.ServiceLocator

/**
 * 启动处理器。
 *
 * 负责 SDK 初始化编排。
 */
object LaunchHandler {
    const val TAG = "LaunchHandler"

    /**
     * Guards initAllSdk. It is set only after every step there has run, so later calls return at
     * once.
     */
    private var initialized = false
    /**
     * Both lateinit fields are assigned in onCreate, so reading them through init, initAllSdk or
     * LaunchCallback before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Application
    private lateinit var mLaunchService: LaunchService

    /**
     * 启动流程入口。
     */
    fun onCreate(application: Application, launchService: LaunchService) {
        mApplication = application
        mLaunchService = launchService
        Logger.d(TAG, "onCreate")
        init()
    }

    /**
     * 初始化
     *
     * 根据进程类型和隐私政策同意状态决定哪些 SDK 需要初始化，
     * 同时写入 SDK 开关配置（FeatureSwitch）。
     */
    fun init() {
        val isMainProcess = ProcessUtils.isMainProcess()

        if (isMainProcess) {
            // 主进程
            val virgin = FeatureFlags.privacyPolicyVersion().isEmpty()
            FeatureSwitch.configure(mApplication, virgin)
            FeatureSwitch.setPreInitDone(mApplication, mLaunchService.buildPreInitResult(mApplication))
            // Pre-initialisation passes true here; initServicesAsync calls the same method with
            // false for the full run.
            mLaunchService.initSdk(mApplication, true)
            Logger.d(TAG, "预初始化商业化SDK和友盟SDK")

            // Full start-up needs both a non-empty policy version and agreement;
            // LaunchCallback.isPrivacyReady repeats this test.
            if (FeatureFlags.privacyPolicyVersion().isNotEmpty() && PrivacyStore.getInstance().isAgreed()) {
                initAllSdk()
                // The empty lambda ignores the completion callback.
                SdkInitializer.initCommercial(mApplication) {}
                ModuleLoader.loadModules()
                BannerConfigRepository.refresh()
            }
        } else {
            // 非主进程：已同意隐私政策时仅初始化插件
            if (PrivacyStore.getInstance().isAgreed()) {
                Logger.d(TAG, "非主进程且已同意隐私政策, 初始化Bugly")
                mLaunchService.initPlugins(mApplication)
            }
        }
    }

    /**
     * 初始化所有 SDK，只执行一次。
     */
    fun initAllSdk() {
        if (initialized) return
        Logger.i(TAG, "初始化所有SDK")
        val service = mLaunchService
        // The local copy is captured by the task handed to runAsync, and the calls below are made
        // here without waiting for it.
        AsyncRunner.runAsync { initServicesAsync(service) }
        service.initCommercialSdk(mApplication, false)
        service.initAdSdk(mApplication, true, FeatureSwitch.isDebug())
        service.initPlugins(mApplication)
        // On this path the guard means the bridge callback is registered only once.
        registerCallback()
        initialized = true
    }

    /**
     * 交给 [AsyncRunner.runAsync] 执行的初始化步骤。
     */
    private fun initServicesAsync(service: LaunchService) {
        service.initSdk(mApplication, false)
        service.initAsyncSdk(mApplication)
        service.registerCallback()
    }

    fun registerCallback() {
        // Each call registers a new LaunchCallback instance.
        BridgeManager.register(LaunchCallback())
    }

    /**
     * Reads only LaunchHandler's shared state and static helpers and holds no fields of its own.
     */
    class LaunchCallback : BridgeManager.BridgeCallback {
        override fun isDebug(): Boolean {
            return FeatureSwitch.isDebug()
        }

        override fun isPrivacyReady(): Boolean {
            // Re-evaluated on every call, so it reflects consent given after launch.
            return FeatureFlags.privacyPolicyVersion().isNotEmpty() && PrivacyStore.getInstance().isAgreed()
        }

        override fun channelName(): String {
            return FeatureFlags.channel(mApplication)
        }

        override fun getVersionName(): String {
            return "1.0.5"
        }

        override fun onPreInit() {
        }

        override fun trackStart() {
            AppTracker.trackLaunch(mApplication)
        }

        override fun openIcpRecord() {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/#/Integrated/index"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_ACTIVITY_NEW_TASK is required because the intent starts from the application
            // context, not from an Activity.
            Utils.getApp().startActivity(intent)
        }
        override fun logout() { FeatureSwitch.logout(ActivityUtils.getTopActivity()) }
        override fun navigateToLogin() {
            // If ServiceLocator yields null, the safe call skips navigation without error.
            val navigator = ServiceLocator.get(LoginNavigator::class.java)
            navigator?.login(mApplication)
        }
        override fun navigateToRegister() {
            val navigator = ServiceLocator.get(LoginNavigator::class.java)
            navigator?.register(mApplication)
        }
    }

}
