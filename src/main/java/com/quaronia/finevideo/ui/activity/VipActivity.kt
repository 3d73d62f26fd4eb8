package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The VIP purchase page.
 * Only what the built code calls: the screen itself is not in the first commit.
 */
class VipActivity : AppCompatActivity() {
    /** Opens the VIP page from a page that asks for a membership: source, the code of that page and a label. */
    object LAUNCHER {
        fun start(activity: Activity, source: String?, code: Int, label: String) {
            VipActivity.start(activity, label, code, source)
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_VIP_TYPE = "vip_type"
        const val EXTRA_SOURCE = "source"

        fun start(context: Context, title: String?, vipType: Int, source: String?) {
            Intent().apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_VIP_TYPE, vipType)
                putExtra(EXTRA_SOURCE, source)
                setClass(context, VipActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
