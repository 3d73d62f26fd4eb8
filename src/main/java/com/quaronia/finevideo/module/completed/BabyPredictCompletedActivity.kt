package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * 模块名称：com.quaronia.finevideo.module.completed.BabyPredictCompletedActivity
 * 功能描述：智能宝宝 生成结果页面
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class BabyPredictCompletedActivity : AppCompatActivity() {
    companion object {
        fun start(
            activity: Activity,
            filePath: String
        ) {
            Intent().apply {
                putExtra(StringDecoder.decode("", ""), filePath)
                setClass(activity, BabyPredictCompletedActivity::class.java)
                activity.startActivityForResult(this, 1031)
            }
        }
    }
}
