package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import razerdp.basepopup.BasePopupWindow

/**
 * The channels a made work can be shared to; a channel picked closes the dialog and tells the
 * listener its code (2001 WeChat, 2002 QQ, 2003 Weibo, 2004 Douyin, 2005 Kuaishou, 2008 the system's).
 */
class TemplatePreviewShareDialog(activity: Activity, private val listener: ShareFinishListener) :
    BasePopupWindow(activity) {

    interface ShareFinishListener {
        fun onShareFinished(channel: Int)
    }

    init {
        setContentView(createPopupById(R.layout.dialog_template_preview_share))
        setPopupGravity(android.view.Gravity.BOTTOM)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mapOf(
            R.id.tv_share_wechat to 2001,
            R.id.tv_share_qq to 2002,
            R.id.tv_share_weibo to 2003,
            R.id.tv_share_douyin to 2004,
            R.id.tv_share_kuaishou to 2005,
            R.id.tv_share_more to 2008,
        ).forEach { (id, channel) ->
            contentView.findViewById<View>(id).setOnClickListener {
                dismiss()
                listener.onShareFinished(channel)
            }
        }
    }
}
