package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import unnamed.PayOrder
import unnamed.StringDecoder

/**
 * 制作结果页（部分）：只有已编入的代码调用的成员。整个页面（播放、保存、分享、评价）在
 * unbuilt/com/dalritro/pipi/wallpaper/detail/activity/MakeResultAct.kt，等待它的播放器、广告与弹窗。
 */
class MakeResultAct : BaseActivity() {

    class ResultHolder {
        /**结果页标签*/
        var label: String = ""

        /**结果页作品*/
        var item: PayOrder? = null
        fun isMaterial(): Boolean = item is MaterialBean
        fun isMineWork(): Boolean = item is MineWorkBean
    }

    companion object {

        /**记录合成结果*/
        private var currentResult: ResultHolder? = null

        /**获取合成结果*/
        fun getCurrentResult() = currentResult

        /**设置合成结果*/
        fun setResult(result: ResultHolder?) {
            currentResult = result
        }

        fun start(
            context: Context,
            result: ResultHolder,
            videoUrl: String,
            functionScene: FunctionScene,
            businessScene: BusinessScene = BusinessScene.COMMON,
        ) {
            setResult(result)
            context.startActivity(Intent(context,
                MakeResultAct::class.java).apply {
                this.putExtra(StringDecoder.decode(""), videoUrl)
                this.putExtra(StringDecoder.decode(""), functionScene)
                this.putExtra(StringDecoder.decode(""), businessScene)
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_make_result
}
