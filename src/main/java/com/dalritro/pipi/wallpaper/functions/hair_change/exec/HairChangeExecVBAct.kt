package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.bean.PageTag
import com.luck.picture.lib.entity.LocalMedia
import unnamed.PageTagHelper
import unnamed.StringDecoder

/**
 * 换发型制作页的入口（partial: the whole page, with its making, result and save flow, waits in
 * unbuilt/com/dalritro/pipi/wallpaper/functions/hair_change/exec/HairChangeExecVBAct.kt on its
 * binding, dialogs and helpers）
 */
class HairChangeExecVBAct : AppCompatActivity() {

    companion object {
        @JvmField
        val EXTRA_GENDER = StringDecoder.decode("")

        fun start(context: Context, localMedia: LocalMedia, gender: GenderEnum, pageTag: PageTag) {
            val intent = Intent(context, HairChangeExecVBAct::class.java)
            PageTagHelper.putPageTag(intent, pageTag)
            intent.putExtra(StringDecoder.decode(""), localMedia)
            intent.putExtra(StringDecoder.decode(""), gender)
            context.startActivity(intent)
        }
    }
}
