package unnamed

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 应用配置：隐私协议同意状态、调试模式、设备环境
 */
object AppConfig2 {

    private val KEY_PRIVACY_AGREED = AppConfig2::class.java.name + ".privacyAgreed"

    /** 用户是否已同意隐私协议 */
    fun isAgreed(): Boolean = SPUtils.getInstance().getBoolean(KEY_PRIVACY_AGREED, false)

    fun setAgreed(agreed: Boolean) {
        SPUtils.getInstance().put(KEY_PRIVACY_AGREED, agreed)
    }

    fun isDebugMode(): Boolean = AppUtils.isAppDebug()

    /** 渠道（flavor）：各渠道包以包名区分 */
    fun getAppFlavor(): String = AppUtils.getAppPackageName()

    fun isRootedDevice(): Boolean = DeviceUtils.isDeviceRooted()
}
