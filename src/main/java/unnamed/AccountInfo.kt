package unnamed

import com.blankj.utilcode.util.SPUtils

/** The account's device id, as the account layer reports it. */
object AccountInfo {
    private const val KEY_DEVICE_ID = "account_info_device_id"

    @JvmStatic
    fun setDeviceId(deviceId: String) {
        SPUtils.getInstance().put(KEY_DEVICE_ID, deviceId)
    }
}
