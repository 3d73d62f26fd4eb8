package unnamed

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import org.json.JSONObject
import java.util.UUID

/** The device id the app reports, how it was obtained, and whether this launch is a hot one. */
object AppConfig {
    private const val KEY_DEVICE_ID = "app_config_device_id"
    private const val KEY_LOCAL_DEVICE_ID = "app_config_local_device_id"
    private const val KEY_ID_CODE = "app_config_id_code"

    /** The code an identifier fetch gives when the device supports it. */
    private const val ID_CODE_SUPPORTED = 0

    @JvmStatic
    fun getDeviceId(): String = SPUtils.getInstance().getString(KEY_DEVICE_ID, "")

    @JvmStatic
    fun setDeviceId(deviceId: String) {
        SPUtils.getInstance().put(KEY_DEVICE_ID, deviceId)
    }

    @JvmStatic
    fun setIdCode(code: Int) {
        SPUtils.getInstance().put(KEY_ID_CODE, code)
    }

    /** Whether the device gave its advertising identifier (the last fetch's code says so). */
    @JvmStatic
    fun isSupported(): Boolean = SPUtils.getInstance().getInt(KEY_ID_CODE, -1) == ID_CODE_SUPPORTED

    /** An id made on this device: its Android id, or a random one kept from the first call. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getLocalDeviceId(context: Context): String {
        val prefs = SPUtils.getInstance()
        val kept = prefs.getString(KEY_LOCAL_DEVICE_ID, "")
        if (kept.isNotEmpty()) return kept
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val id = if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
        prefs.put(KEY_LOCAL_DEVICE_ID, id)
        return id
    }

    /*
     * The account and ad layer's app settings (it reads them from ServiceLocator, where
     * ServiceLocator.init registers this object): the ids and versions of the app's ad settings
     * (AppInitializer.getConfig) and package; the server environment is production (0); no mock
     * device, no configured id, no private key, referer or override address.
     */
    fun getApplication(): Application = AppInitializer.getApp()
    fun getAppId(): String = AppInitializer.getConfig()?.appId ?: ""
    fun getProductId(): String = getAppId()
    fun getChannel(): String = AppInitializer.getConfig()?.channel ?: ""
    fun getSdkChannel(): String = getChannel()
    fun getVersion(): String = AppUtils.getAppVersionName()
    fun getSdkVersion(): String = SDK_VERSION_CODE.toString()
    fun getSDKVersionCode(): Int = SDK_VERSION_CODE
    fun getOsName(): String = "android"
    fun getEnvType(): Int = 0
    fun isDebug(): Boolean = AppInitializer.isDebugBuild()
    fun isUseMock(): Boolean = false
    fun getCachedDeviceId(): String = getDeviceId()
    fun getDeviceToken(): String = getDeviceId()
    fun getConfiguredId(): String = ""
    fun getIdKey(): String = ""
    fun isIdDisabled(): Boolean = false
    fun isImeiDisabled(): Boolean = true
    fun getPrivateKey(): String = ""
    fun getReferer(): String = ""
    fun getUserId(): String = UserManager.getUserId()
    fun getOverride(): String = ""
    fun getAccountOverride(): String = ""
    /** Events are held while the ad layer is offline (AdManager3). */
    fun shouldCacheLocally(): Boolean = AdManager3.getInstance().isOffline()
    fun logEvent(event: String, properties: JSONObject) = Analytics.send(event, properties)

    /** The version code of the ad layer (AppInitializer.getSdkVersionCode). */
    private const val SDK_VERSION_CODE = 30310

    /** A hot launch: the splash comes up while other screens of the app are still open. */
    @JvmStatic
    fun isHotLaunch(): Boolean = ActivityUtils.getActivityList().size > 1

    // --- whether ads may load, and whether an ad position has used this config (AdPositionController) ---
    private var used = false

    fun markUsed(used: Boolean) {
        this.used = used
    }

    /** Ads load once the ad SDK has started. */
    fun isLoadEnabled(): Boolean = AdSdkManager.isInitialized()
}
