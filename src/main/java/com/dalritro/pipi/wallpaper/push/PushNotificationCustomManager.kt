package com.dalritro.pipi.wallpaper.push

import android.content.Intent
import unnamed.StringDecoder

/**
 * 推送通知（部分）：只有已编入的代码调用的成员。整个类（自定义通知样式、点击跳转）在
 * unbuilt/com/dalritro/pipi/wallpaper/push/PushNotificationCustomManager.kt，等待 MainNavigator、
 * 通知布局 custom_push_layout_1 与 AppContextProvider2 的成员。
 */
object PushNotificationCustomManager {
    @JvmField
    val EXTRA_FROM_PUSH = StringDecoder.decode("")

    fun isFromPush(intent: Intent): Boolean {
        return intent.getBooleanExtra(EXTRA_FROM_PUSH, false)
    }
}
