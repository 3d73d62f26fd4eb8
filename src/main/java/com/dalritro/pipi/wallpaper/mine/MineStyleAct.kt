package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * 「我的风格」页面的入口（partial: the whole page, its list and delete flow, waits in
 * unbuilt/com/dalritro/pipi/wallpaper/mine/MineStyleAct.kt on MineStyleAdapter's hair-change result
 * screen and on MineWorkPresenter members the page names otherwise）
 */
class MineStyleAct : AppCompatActivity() {

    //启动本页面，不传递数据
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MineStyleAct::class.java)
            context.startActivity(intent)
        }
    }
}
