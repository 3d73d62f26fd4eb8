package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.http.bean.VideoDetailResponse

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

        /** Opens the VIP page for a template, answering as requestCode. */
        fun startWithVideoDetail(activity: Activity, videoDetail: VideoDetailResponse, requestCode: Int, title: String?, source: String?) {
            VipActivity.startWithVideoDetail(activity, videoDetail, requestCode, title, source)
        }

        /** Opens the VIP page answering as requestCode, from the page's position (its entrance). */
        fun start(activity: Activity, title: String?, source: String?, requestCode: Int, position: Int) {
            Intent().apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_POSITION, position)
                setClass(activity, VipActivity::class.java)
            }.let {
                activity.startActivityForResult(it, requestCode)
            }
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_VIP_TYPE = "vip_type"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_POSITION = "position"

        const val EXTRA_VIDEO_DETAIL = "video_detail"
        const val EXTRA_TEMPLATE_NAME = "template_name"
        const val EXTRA_TEMPLATE_TYPE = "template_type"
        const val EXTRA_TEMPLATE_ID = "template_id"
        const val EXTRA_LABEL = "label"

        /** For a template: its details, the request the purchase answers as, title and source. */
        fun startWithVideoDetail(activity: Activity, videoDetail: VideoDetailResponse, requestCode: Int, title: String?, source: String?) {
            Intent().apply {
                putExtra(EXTRA_VIDEO_DETAIL, videoDetail)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SOURCE, source)
                setClass(activity, VipActivity::class.java)
            }.let {
                activity.startActivityForResult(it, requestCode)
            }
        }

        /** For a template being made: the source, the page's code, the template's name, type and id, a title and a label. */
        fun start(context: Context, source: String?, code: Int, templateName: String?, templateType: Int, templateId: String?, title: String?, label: String?) {
            Intent().apply {
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_VIP_TYPE, code)
                putExtra(EXTRA_TEMPLATE_NAME, templateName)
                putExtra(EXTRA_TEMPLATE_TYPE, templateType)
                putExtra(EXTRA_TEMPLATE_ID, templateId)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_LABEL, label)
                setClass(context, VipActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }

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
