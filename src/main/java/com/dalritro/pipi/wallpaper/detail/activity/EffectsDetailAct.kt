package com.dalritro.pipi.wallpaper.detail.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R

/**
 * 特效详情页
 */
class EffectsDetailAct : BaseActivity() {

    companion object {
        /** Intent 中特效素材信息的键 */
        val extraKey: String = EffectsDetailAct::class.java.name + ".extra"

        fun start(context: Context) {
            context.startActivity(Intent(context, EffectsDetailAct::class.java))
        }

        /** 以给定的 Intent（已指向本页）重新打开详情页 */
        fun restart(activity: Activity, intent: Intent) {
            activity.startActivity(intent)
        }
    }

    /** Intent 中素材字段的键 */
    object materialKeys {
        val materialId: String = EffectsDetailAct::class.java.name + ".materialId"
    }

    override fun getLayoutId(): Int = R.layout.activity_effects_detail
}
