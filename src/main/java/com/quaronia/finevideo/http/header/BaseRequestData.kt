package com.quaronia.finevideo.http.header

import androidx.annotation.Keep
import unnamed.AppConfig
import unnamed.FeatureFlags

/** The fields every request body carries: the device id and the app's channel. */
@Keep
open class BaseRequestData {
    val deviceId: String = AppConfig.getDeviceId()
    val channel: String = FeatureFlags.getChannel()
}
