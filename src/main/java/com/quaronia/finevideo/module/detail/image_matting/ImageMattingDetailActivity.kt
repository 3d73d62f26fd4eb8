package com.quaronia.finevideo.module.detail.image_matting

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The detail pages of image-matting templates.
 * Only what the built code calls: the screen itself is not in the first commit.
 */
class ImageMattingDetailActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_CATEGORY_NAME = "category_name"
        const val EXTRA_ID = "id"

        fun startWithDetails(context: Context, categoryName: String, idStr: String?) {
            Intent().apply {
                putExtra(EXTRA_CATEGORY_NAME, categoryName)
                putExtra(EXTRA_ID, idStr)
                setClass(context, ImageMattingDetailActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
