package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.core.FaceTaskVideoInfo
import com.dalritro.pipi.wallpaper.core.RequestTaskParams
import com.dalritro.pipi.wallpaper.core.SubmitTaskBean
import com.dalritro.pipi.wallpaper.core.VideoChangeFaceHelper
import com.dalritro.pipi.wallpaper.detail.elment.MakingProgressBar
import com.dalritro.pipi.wallpaper.detail.elment.MakingRetainDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.luck.picture.lib.entity.LocalMedia
import unnamed.Callback2
import unnamed.PopupBuilder
import unnamed.SubmitTaskCallback
import unnamed.TaskException

/**
 * 制作中页面：带着素材、用户选的照片、功能场景与业务场景进入。
 * The first commit has no MakingAct, only its callers: written from them, it runs the face change
 * ([VideoChangeFaceHelper]: upload, submit, poll) and opens [MakeResultAct] with the made video;
 * a failure toasts its reason and closes; back offers [MakingRetainDialog], whose exit cancels.
 */
class MakingAct : BaseActivity() {

    companion object {
        private val EXTRA_MATERIAL = MakingAct::class.java.name + ".material"
        private val EXTRA_MEDIA = MakingAct::class.java.name + ".media"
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
                putExtra(EXTRA_MEDIA, GsonUtils.toJson(media))
                putExtra(EXTRA_FUNCTION_SCENE, scene)
                putExtra(EXTRA_BUSINESS_SCENE, businessScene)
            })
        }
    }

    var material: MaterialBean? = null
    var media: LocalMedia? = null
    var functionScene: FunctionScene = FunctionScene.UNKNOWN
    var businessScene: BusinessScene = BusinessScene.COMMON

    override fun getLayoutId(): Int = R.layout.activity_making

    override fun initData() {
        material = intent.getStringExtra(EXTRA_MATERIAL)?.let { GsonUtils.fromJson(it, MaterialBean::class.java) }
        media = intent.getStringExtra(EXTRA_MEDIA)?.let { GsonUtils.fromJson(it, LocalMedia::class.java) }
        (intent.getSerializableExtra(EXTRA_FUNCTION_SCENE) as? FunctionScene)?.let { functionScene = it }
        (intent.getSerializableExtra(EXTRA_BUSINESS_SCENE) as? BusinessScene)?.let { businessScene = it }
        val bean = material ?: return finish()
        val picked = media ?: return finish()
        val params = RequestTaskParams(
            bean.activityId.orEmpty(), bean.materialId.orEmpty(), bean.videoNo.orEmpty(), bean.modelCode.orEmpty()
        )
        VideoChangeFaceHelper.startFaceChange(this, params, picked, functionScene, object : SubmitTaskCallback {
            override fun onSubmitted(bean: SubmitTaskBean) {
                findViewById<MakingProgressBar>(R.id.makingProgressBar)
                    .startProgressAnimation(bean.processTime.coerceAtLeast(1) * 1000)
            }

            override fun onSuccess(info: FaceTaskVideoInfo) {
                if (isFinishing) return
                MakeResultAct.start(this@MakingAct, MakeResultAct.ResultHolder().apply { item = bean },
                    info.videoUrl, functionScene, businessScene)
                finish()
            }

            override fun onError(error: TaskException) {
                if (isFinishing) return
                ToastUtils.showShort(error.message)
                finish()
            }
        })
    }

    override fun onBackPressed() {
        PopupBuilder.Builder(this).setPopup(
            MakingRetainDialog(this, functionScene, businessScene, resultCallback = object : Callback2<Boolean> {
                override fun call(cancel: Boolean) {
                    if (cancel) {
                        VideoChangeFaceHelper.cancel()
                        finish()
                    }
                }
            })
        ).show()
    }
}
