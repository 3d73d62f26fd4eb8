package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * The face template detail page, as the lists start it. The page itself (its pager of
 * FaceDetailFragment and FaceDetailVM) waits in
 * unbuilt/com/quaronia/finevideo/module/detail/face/FaceDetailActivity.kt for FaceDetailFragment
 * to build; bring it here whole then. (Its parameters are named as the play-ways page names them.)
 */
class FaceDetailActivity : AppCompatActivity() {

    companion object {
        val EXTRA_INDEX = StringDecoder.decode("", "")
        val EXTRA_ID = StringDecoder.decode("", "")
        val EXTRA_LIST = StringDecoder.decode("", "")

        fun start(context: Context, fromType: Int, categoryName: String?, idList: ArrayList<String>) {
            Intent().apply {
                putExtra(StringDecoder.decode("", ""), fromType)
                putExtra(StringDecoder.decode("", ""), categoryName)
                putExtra(StringDecoder.decode("", ""), idList)
                setClass(context, FaceDetailActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
