package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The detail pages of face templates.
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs. (Its start there takes an index and image paths; the play-ways page starts it with a source, a category name and template ids.)
 */
class FaceDetailActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_FROM_TYPE = "from_type"
        const val EXTRA_CATEGORY_NAME = "category_name"
        const val EXTRA_ID_LIST = "id_list"

        fun start(context: Context, fromType: Int, categoryName: String, idList: ArrayList<String>) {
            Intent().apply {
                putExtra(EXTRA_FROM_TYPE, fromType)
                putExtra(EXTRA_CATEGORY_NAME, categoryName)
                putExtra(EXTRA_ID_LIST, idList)
                setClass(context, FaceDetailActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
