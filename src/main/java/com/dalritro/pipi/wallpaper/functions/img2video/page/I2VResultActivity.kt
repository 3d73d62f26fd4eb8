package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VTaskResultVideo
import unnamed.StringDecoder

/**
 * 图生视频结果页（部分）：只有已编入的代码调用的成员。整个页面（播放、保存、分享）在
 * unbuilt/com/dalritro/pipi/wallpaper/functions/img2video/page/I2VResultActivity.kt，等待
 * I2VPlayerMgr 与它的视图绑定。
 */
class I2VResultActivity : AppCompatActivity() {

    companion object {

        fun start(context: Context, video: I2VTaskResultVideo, source: String) {
            Intent(context, I2VResultActivity::class.java).apply {
                putExtra(EXTRA_VIDEO, video)
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_SHOW_SAVE, false)
                context.startActivity(this)
            }
        }

        private val EXTRA_VIDEO = StringDecoder.decode("")
        private val EXTRA_SOURCE = StringDecoder.decode("")
        private val EXTRA_SHOW_SAVE = StringDecoder.decode("")
    }
}
