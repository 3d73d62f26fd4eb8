package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * 姓氏头像列表页（部分）：只有已编入的代码调用的成员。整个页面在
 * unbuilt/com/dalritro/pipi/wallpaper/functions/last_name_avatar/list/LastNameAvatarListActivity.kt，
 * 等待它的视图绑定、ViewModel 与列表适配器。
 */
class LastNameAvatarListActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LastNameAvatarListActivity::class.java)
            context.startActivity(intent)
        }

    }
}
