package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial

/**
 * 姓氏头像编辑页（部分）：这个页面在第一次提交中没有文件，只写了列表页用到的 [start]：以点开的素材
 * 打开它。编辑（LastNameAvatarEditVM 下载字体、LastNameAvatarView 画姓氏）还在 unbuilt/。
 */
class LastNameAvatarEditActivity : AppCompatActivity() {

    companion object {
        val EXTRA_MATERIAL = LastNameAvatarEditActivity::class.java.name + ".material"

        fun start(context: Context, material: LastNameAvatarMaterial) {
            context.startActivity(Intent(context, LastNameAvatarEditActivity::class.java).apply {
                putExtra(EXTRA_MATERIAL, material)
            })
        }
    }
}
