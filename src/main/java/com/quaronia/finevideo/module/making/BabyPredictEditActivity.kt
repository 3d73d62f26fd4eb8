package com.quaronia.finevideo.module.making

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * Desc: 宝宝预测编辑页
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class BabyPredictEditActivity : AppCompatActivity() {
    companion object {
        /** 跳转页面
         * @param sourcePath 源文件存放路径
         * */
        fun start(context: Context, sourcePath: String) {
            context.startActivity(Intent().apply {
                putExtra(StringDecoder.decode("", ""), sourcePath)
                setClass(context, BabyPredictEditActivity::class.java)
            })
        }
    }
}
