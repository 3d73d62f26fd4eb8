package com.dalritro.pipi.wallpaper.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.brimelor.wallpaper.base.constants.Tag
import unnamed.StringDecoder

class MyJPushMessageReceiver : JPushMessageReceiver() {

    /**
     * 用于处理接收到的自定义消息
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        if (context == null) return
        if (customMessage == null) return
        Tag.log(StringDecoder.decode("") + customMessage)
    }

    /**
     * 打开通知后的回调
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        Tag.log(StringDecoder.decode(""))
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        Tag.log(StringDecoder.decode(""))
    }

    /**
     * 用户代码中要执行的处理接收到的通知。
     */
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        Tag.log(StringDecoder.decode(""))
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        Tag.log(StringDecoder.decode("") + cmdMessage?.cmd)
    }

    /**
     * 注册成功回调，极光注册的jpushRegId
     */
    override fun onRegister(context: Context?, registrationId: String?) {
        if (!TextUtils.isEmpty(registrationId)) {
            Tag.log(StringDecoder.decode("") + registrationId)
        }
    }
}
