package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * 图生视频列表页（部分）：只有已编入的代码调用的成员。整个页面在
 * unbuilt/com/dalritro/pipi/wallpaper/functions/img2video/page/I2VListActivity.kt，等待它的视图绑定与 ViewModel。
 */
class I2VListActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, I2VListActivity::class.java))
        }
    }
}
