package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem

/**
 * 图生视频详情页：不在第一次提交里，按调用者（I2VListActivity 的条目点击）只写了 start。
 */
class I2VDetailActivity : AppCompatActivity() {

    companion object {
        val EXTRA_ITEM = I2VDetailActivity::class.java.name + ".item"

        fun start(context: Context, item: I2VListItem) {
            context.startActivity(Intent(context, I2VDetailActivity::class.java).putExtra(EXTRA_ITEM, item))
        }
    }
}
