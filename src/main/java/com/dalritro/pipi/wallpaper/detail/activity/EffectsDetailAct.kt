package com.dalritro.pipi.wallpaper.detail.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean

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

        /** 列表页点开的素材列表，详情页从这里取 */
        private var materialList: MaterialListBean? = null

        fun getMaterialList(): MaterialListBean? = materialList

        /** 从列表页打开：记下素材列表，场景放进 Intent */
        fun start(context: Context, list: MaterialListBean, params: Params) {
            materialList = list
            context.startActivity(Intent(context, EffectsDetailAct::class.java).apply {
                putExtra(extraKey, params.scene)
            })
        }

        /** 以给定的 Intent（已指向本页）重新打开详情页 */
        fun restart(activity: Activity, intent: Intent) {
            activity.startActivity(intent)
        }
    }

    /** 打开详情页的参数：从哪个功能场景打开 */
    class Params(val scene: FunctionScene)

    /** Intent 中素材字段的键 */
    object materialKeys {
        val materialId: String = EffectsDetailAct::class.java.name + ".materialId"
    }

    override fun getLayoutId(): Int = R.layout.activity_effects_detail
}
