package com.dalritro.pipi.wallpaper.functions.age_change

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * 变老/变年轻详情页（部分）：只有已编入的代码调用的成员。整个页面在
 * unbuilt/com/dalritro/pipi/wallpaper/functions/age_change/AgeChangeDetailAct.kt，等待它的制作页与弹窗。
 */
class AgeChangeDetailAct : AppCompatActivity() {

    companion object {
        fun start(context: Context, type: AgeChangeExecAct.Type) {
            context.startActivity(
                Intent(context, AgeChangeDetailAct::class.java).apply {
                    putExtra(StringDecoder.decode("VVJdYUtIVA=="), type.code)
                }
            )
        }
    }
}
