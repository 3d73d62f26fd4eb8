package com.dalritro.pipi.wallpaper.functions.dual_face_change.detail

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import unnamed.StringDecoder

/**
 * 双人换脸详情页（部分）：只有已编入的代码调用的成员。整个页面在
 * unbuilt/com/dalritro/pipi/wallpaper/functions/dual_face_change/detail/DualFaceDetailActivity.kt，
 * 等待它的视图绑定、ViewModel 与制作流程。
 */
class DualFaceDetailActivity : AppCompatActivity() {

    companion object {
        private val EXTRA_BEAN = StringDecoder.decode("X1BBeFNMVEBdVVl0XEFMc1dVWg==")

        /**
         * params is taken but never put into the intent; only data reaches this screen.
         */
        fun launch(context: Context, data: MaterialListBean, params: EffectsDetailAct.Params) {
            context.startActivity(Intent(context, DualFaceDetailActivity::class.java).apply {
                putExtra(EXTRA_BEAN, data)
            })
        }
    }
}
