package unnamed

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo

/**
 * 全局功能开关
 */
class FeatureSwitch {

    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * RemoteConfigManager's switches (through [config]): a fetched user config is saved as it comes, and
     * fetched before the user's state is known: both off, as before any server config.
     */
    fun isSyncEnabled(): Boolean = false

    fun isPreloadEnabled(): Boolean = false

    companion object {
        val instance: FeatureSwitch by lazy { FeatureSwitch() }

        @JvmField
        val config: FeatureSwitch = FeatureSwitch()

        /** SDK switches written at launch: first run (no consent yet), pre-init done, debug build. */
        @Volatile
        private var virgin = true
        @Volatile
        private var preInitDone = false
        @Volatile
        private var debug = false

        @JvmStatic
        fun configure(application: Application, virgin: Boolean) {
            this.virgin = virgin
            debug = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }

        @JvmStatic
        fun setPreInitDone(application: Application, done: Boolean) {
            preInitDone = done
        }

        @JvmStatic
        fun isDebug(): Boolean = debug

        /** The hair-change page's test group: the switch's own state. */
        @JvmStatic
        fun isTestGroup(): Boolean = instance.isEnabled()

        /** Diagnostic logs are written in debug builds only. */
        @JvmStatic
        fun isLogEnabled(): Boolean = debug

        /** Opens the account cancellation page (a web page at [WebUrlConfig.accountCancellationUrl]). */
        @JvmStatic
        fun openCancellation(activity: Activity) {
            com.quaronia.finevideo.ui.activity.CommonWebActivity.launcher.start(activity, WebUrlConfig.accountCancellationUrl())
        }

        /** Takes the privacy consent back and starts the app again from its launcher, which asks for it. */
        @JvmStatic
        fun openFirstEntry(activity: Activity) {
            PrivacyStore.getInstance().revoke()
            com.blankj.utilcode.util.ActivityUtils.startLauncherActivity()
            activity.finishAffinity()
        }

        /** Signs the user out and leaves the given screen. */
        @JvmStatic
        fun logout(activity: Activity?) {
            UserManager.clearLoginInfo()
            activity?.finish()
        }
    }
}
