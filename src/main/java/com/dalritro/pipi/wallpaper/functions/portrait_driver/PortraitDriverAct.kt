package com.dalritro.pipi.wallpaper.functions.portrait_driver

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * 照片说话页（部分）：只有已编入的代码调用的成员。整个页面在
 * unbuilt/com/dalritro/pipi/wallpaper/functions/portrait_driver/PortraitDriverAct.kt，等待它的
 * PortraitDriverFragment（分类、分类弹层与布局）。
 */
class PortraitDriverAct : AppCompatActivity() {
    companion object Launcher {
        /**
         * Context may be a non-Activity; startActivity then needs FLAG_ACTIVITY_NEW_TASK, which
         * this intent never sets.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PortraitDriverAct::class.java))
        }
    }
}
