package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.luck.picture.lib.entity.LocalMedia

/**
 * 制作中页面：带着素材、用户选的照片/视频、功能场景与业务场景进入。
 * The first commit has no MakingAct, only its callers; the making itself (face-change task
 * submit and poll, core/VideoChangeFaceHelper) waits in unbuilt/, so the page shows its progress
 * bar with what it was given.
 */
class MakingAct : BaseActivity() {

    companion object {
        private val EXTRA_MATERIAL = MakingAct::class.java.name + ".material"
        private val EXTRA_MEDIA_PATH = MakingAct::class.java.name + ".mediaPath"
        private val EXTRA_FUNCTION_SCENE = MakingAct::class.java.name + ".functionScene"
        private val EXTRA_BUSINESS_SCENE = MakingAct::class.java.name + ".businessScene"

        fun launch(
            context: Context,
            material: MaterialBean,
            media: LocalMedia,
            scene: FunctionScene,
            businessScene: BusinessScene = BusinessScene.COMMON,
        ) {
            context.startActivity(Intent(context, MakingAct::class.java).apply {
                putExtra(EXTRA_MATERIAL, GsonUtils.toJson(material))
                putExtra(EXTRA_MEDIA_PATH, media.path)
                putExtra(EXTRA_FUNCTION_SCENE, scene)
                putExtra(EXTRA_BUSINESS_SCENE, businessScene)
            })
        }
    }

    var material: MaterialBean? = null
    var mediaPath: String? = null
    var functionScene: FunctionScene = FunctionScene.UNKNOWN
    var businessScene: BusinessScene = BusinessScene.COMMON

    override fun getLayoutId(): Int = R.layout.activity_making

    override fun initData() {
        material = intent.getStringExtra(EXTRA_MATERIAL)?.let { GsonUtils.fromJson(it, MaterialBean::class.java) }
        mediaPath = intent.getStringExtra(EXTRA_MEDIA_PATH)
        (intent.getSerializableExtra(EXTRA_FUNCTION_SCENE) as? FunctionScene)?.let { functionScene = it }
        (intent.getSerializableExtra(EXTRA_BUSINESS_SCENE) as? BusinessScene)?.let { businessScene = it }
    }
}
