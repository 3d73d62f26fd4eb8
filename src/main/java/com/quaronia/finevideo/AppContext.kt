package com.quaronia.finevideo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.launch.LaunchHandler
import unnamed.AdSdkInitializer
import unnamed.AgreementService
import unnamed.LaunchService
import unnamed.LoginNavigator
import unnamed.Logger
import unnamed.SdkInitializer
import unnamed.ServiceLocator
import unnamed.SharedPrefs
import unnamed.ThirdPartyInitializer
import unnamed.UserManager

/**
 * The main product's Application: it keeps the open activities (so the app can be finished
 * as a whole) and hands [LaunchHandler] the SDK set-up steps as its [LaunchService].
 */
class AppContext : Application() {

    companion object {
        private const val TAG = "AppContext"

        private lateinit var sInstance: AppContext

        @JvmStatic
        fun getInstance(): AppContext = sInstance

        @JvmStatic
        fun getContext(): Context = sInstance.applicationContext

        @JvmStatic
        val appContext: Context
            get() = sInstance.applicationContext

        @JvmStatic
        val instance: AppContext
            @JvmName("instance") get() = sInstance
    }

    private val activities = ArrayList<Activity>()

    private val launchService = object : LaunchService {
        override fun buildPreInitResult(application: Application): Boolean = true

        override fun initSdk(application: Application, preInit: Boolean) {
            if (preInit) {
                SdkInitializer.preInit(application, false)
            } else {
                SdkInitializer.init(application)
            }
        }

        override fun initCommercialSdk(application: Application, preInit: Boolean) {
            SdkInitializer.initCommercial(application) {
                Logger.d(TAG, "commercial SDK ready, pre-init: $preInit")
            }
        }

        override fun initAdSdk(application: Application, mainProcess: Boolean, debug: Boolean) {
            Logger.d(TAG, "ad SDK set-up, main process: $mainProcess, debug: $debug")
            AdSdkInitializer.init(application)
        }

        override fun initAsyncSdk(application: Application) {
            ThirdPartyInitializer.init()
        }

        override fun initPlugins(application: Application) {
            Logger.d(TAG, "plugins set-up")
        }

        override fun registerCallback() {
            Logger.d(TAG, "SDK callbacks registered")
        }
    }

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        Utils.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        LaunchHandler.onCreate(this, launchService)
        AgreementService.Pages().also {
            ServiceLocator.register(AgreementService::class.java, it)
            ServiceLocator.register(LoginNavigator::class.java, it)
        }
    }

    /** This application's context. */
    fun context(): Context = applicationContext

    /** Finishes every open activity, which leaves the app. */
    fun finish() {
        for (activity in ArrayList(activities)) {
            activity.finish()
        }
    }

    /** Leaves the app. */
    fun exitApp() {
        finish()
    }

    /** Finishes the activities opened after the newest one of the given class. */
    fun backToActivity(activityClass: Class<out Activity>) {
        val index = activities.indexOfLast { activityClass.isInstance(it) }
        if (index < 0) return
        for (activity in ArrayList(activities.subList(index + 1, activities.size))) {
            activity.finish()
        }
    }

    /** Starts downloading or installing the new version from the screen in front that offers it. */
    fun startUpgrade() {
        (activities.lastOrNull() as? com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog.OnActionListener)?.downloadOrInstallApk()
    }

    /** Signs the user out. */
    fun clearLoginInfo() {
        UserManager.clearLoginInfo()
    }

    private var oss: OSS? = null

    /** The OSS client for uploads, once [initOss] has made it (null before). */
    fun getOss(): OSS? = oss

    /** Makes the OSS client from the endpoint and keys the server's configuration stored (none: no client). */
    fun initOss() {
        val endpoint = SharedPrefs.getString(OSS_ENDPOINT)
        val keyId = SharedPrefs.getString(OSS_KEY_ID)
        val keySecret = SharedPrefs.getString(OSS_KEY_SECRET)
        if (endpoint.isEmpty() || keyId.isEmpty() || keySecret.isEmpty()) return
        oss = OSSClient(applicationContext, endpoint, OSSPlainTextAKSKCredentialProvider(keyId, keySecret))
    }
}

private const val OSS_ENDPOINT = "oss_endpoint"
private const val OSS_KEY_ID = "oss_access_key_id"
private const val OSS_KEY_SECRET = "oss_access_key_secret"
