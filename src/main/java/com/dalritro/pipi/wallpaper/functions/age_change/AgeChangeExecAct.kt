package com.dalritro.pipi.wallpaper.functions.age_change

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.entity.LocalMedia
import unnamed.StringDecoder

/**
 * 变老/变年轻的制作页（部分）：这个页面在第一次提交中没有文件，只写了调用方用到的成员：
 * 详情页 [AgeChangeDetailAct] 以选好的图片和类型 [Type] 打开它（[start]）。它的制作流程
 * （年龄列表 AgeListAdapter、解锁、制作回调，在 unbuilt/.../age_change/）还在 unbuilt/。
 */
class AgeChangeExecAct : AppCompatActivity() {

    /** 以 code 放进 Intent */
    enum class Type(val code: Int) {
        CHANGE_TO_YOUNG(0),
        CHANGE_TO_OLD(1);

        companion object {
            /** 不认识的 code 当作 CHANGE_TO_YOUNG，与详情页缺少 extra 时一样 */
            fun fromCode(code: Int): Type = values().firstOrNull { it.code == code } ?: CHANGE_TO_YOUNG
        }
    }

    companion object {
        val EXTRA_MEDIA = AgeChangeExecAct::class.java.name + ".media"

        fun start(context: Context, media: LocalMedia, type: Type) {
            context.startActivity(Intent(context, AgeChangeExecAct::class.java).apply {
                putExtra(EXTRA_MEDIA, media)
                putExtra(StringDecoder.decode("VVJdYUtIVA=="), type.code)
            })
        }
    }
}
