package com.brimelor.wallpaper.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * 打开分享目标 App（微信、抖音、快手）
 */
object AppLinkHelper {

    enum class AppInfo(val packageName: String) {
        Wechat("com.tencent.mm"),
        DouYin("com.ss.android.ugc.aweme"),
        KS("com.smile.gifmaker"),
    }

    /**
     * 打开 App 的启动页；未安装时返回 false
     */
    fun openApp(context: Context, info: AppInfo): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(info.packageName) ?: return false
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }
}
