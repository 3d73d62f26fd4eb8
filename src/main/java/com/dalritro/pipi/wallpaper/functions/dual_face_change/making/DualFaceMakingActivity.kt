package com.dalritro.pipi.wallpaper.functions.dual_face_change.making

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.luck.picture.lib.entity.LocalMedia
import unnamed.LocalMediaStore as MediaListCodec
import unnamed.StringDecoder

/**
 * 双人换脸制作页（部分）：只有选图弹窗调用的 [start]。整个页面（提交、轮询、结果页）在
 * unbuilt/com/dalritro/pipi/wallpaper/functions/dual_face_change/making/ 等待它的绑定与请求。
 */
class DualFaceMakingActivity : AppCompatActivity() {

    companion object {
        public const val REQUEST_CODE = 10086

        private val EXTRA_MATERIAL: String = StringDecoder.decode("X1BBeFNMVEBdVVl6UFNW")
        private val EXTRA_MEDIA_LIST: String = StringDecoder.decode("X1BBeFdcWFN4XUZMf0FXXw==")

        fun start(activity: Activity, bean: MaterialBean, list: List<LocalMedia>) {
            val intent = Intent(activity, DualFaceMakingActivity::class.java)
            intent.putExtra(EXTRA_MATERIAL, bean)
            intent.putExtra(EXTRA_MEDIA_LIST, MediaListCodec.toJson(list))
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
