package com.quaronia.finevideo.module.photosing.detail.page

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.StringDecoder

/**
 * The singing-photo template detail page, as the lists start it.
 * Only what the built code calls: the whole screen (its pager of PhotoSingDetailFragment) waits in
 * unbuilt/ for the classes it needs.
 */
class PhotoSingDetailActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context, index: Int, templateId: String?,selectedList:ArrayList<String>) {
            val intent = Intent()
                .apply {
                    putExtra(StringDecoder.decode("", ""), index)
                    putExtra(StringDecoder.decode("", ""), templateId)
                    putExtra(StringDecoder.decode("", ""), selectedList)
                    setClass(context, PhotoSingDetailActivity::class.java)
                }
            context.startActivity(intent)
        }
    }
}
