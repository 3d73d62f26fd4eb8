/*
 * Message object that carries a single mutable DeviceUserInfo.
 */
package com.brimelor.base.message

import androidx.annotation.Keep
import com.brimelor.base.bean.DeviceUserInfo

@Keep
data class DevicesLoginMessage(
    var deviceInfo: DeviceUserInfo
)
