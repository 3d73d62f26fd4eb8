package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/**
 * Switches of the main product: its channel (the manifest's CHANNEL meta-data), the privacy
 * policy version the user agreed to, and flags kept in [SharedPrefs] (off until set).
 */
object FeatureFlags {
    private const val CHANNEL_META_DATA = "CHANNEL"
    private const val KEY_HIDDEN = "feature_hidden"
    private const val KEY_BANNER_DISABLED = "feature_banner_disabled"
    private const val KEY_LOGIN_DISABLED = "feature_login_disabled"
    private const val KEY_PREVIEW_ENABLED = "feature_preview_enabled"

    /** The policy version the user agreed to; empty while the user has not agreed to any. */
    @JvmStatic
    fun privacyPolicyVersion(): String = PrivacyStore.getInstance().agreedVersion()

    @JvmStatic
    fun channel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(CHANNEL_META_DATA)?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun getChannel(): String = channel(Utils.getApp())

    /** Review mode: features that a reviewing channel must not see are hidden. */
    @JvmStatic
    fun isHidden(): Boolean = SharedPrefs.getBoolean(KEY_HIDDEN)

    @JvmStatic
    fun isBannerDisabled(): Boolean = SharedPrefs.getBoolean(KEY_BANNER_DISABLED)

    @JvmStatic
    fun isLoginDisabled(): Boolean = SharedPrefs.getBoolean(KEY_LOGIN_DISABLED)

    /** On, the play-ways page's AI face entry opens the effect preview instead of the effects tab. */
    @JvmStatic
    fun isPreviewEnabled(): Boolean = SharedPrefs.getBoolean(KEY_PREVIEW_ENABLED)

    /** On, the substitute main page shows only the local wallpapers (review-mode preferences, off until set). */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).getBoolean("feature_enabled", false)

    /** On, the review-mode main pages show the big cartoon banner in place of the normal ones. */
    @JvmStatic
    fun isBigCartoonBannerEnabled(context: Context): Boolean =
        context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).getBoolean("big_cartoon_banner", false)

    /** On, the cut-out page does not put the material's own figure on the canvas. */
    @JvmStatic
    fun isDisabled(context: Context): Boolean =
        context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).getBoolean("feature_disabled", false)

    /** The test switch of a debug build (the settings page shows it). */
    @JvmStatic
    fun isTestSwitchOn(): Boolean = SharedPrefs.getBoolean(KEY_TEST_SWITCH)

    /** Whether ad failures are told on screen: the ad layer's debug switch. */
    @JvmStatic
    fun showAdDebug(): Boolean = AdLogger.isDebug()

    private const val KEY_TEST_SWITCH = "feature_test_switch"
}
