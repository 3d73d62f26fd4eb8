/*
 * Shows a rating prompt with close, encourage and complain actions on top of BaseDialog, which
 * inflates layoutId, applies yOffset and then calls onContentViewCreated.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaronia.finevideo.R
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick
import unnamed.DensityUtil
import unnamed.SensorsAnalyticsHelper

class AssessmentDialog(activity: Activity) : BaseDialog(activity) {
    var encourageListener: View.OnClickListener? = null
    var complainListener: View.OnClickListener? = null

    override val layoutId: Int
        get() = R.layout.layout_dialog_scope_info

    /**
     * Because BaseDialog centres the window, a negative y of 55 dp lifts the dialog above the
     * middle of the screen.
     */
    override val yOffset: Int
        get() = DensityUtil.dpToPx(-55f)

    override fun onContentViewCreated(contentView: View) {
        contentView.findViewById<ImageView>(R.id.tv_cancel).setOnClickListener(::onCancelClick)
        contentView.findViewById<TextView>(R.id.tv_mark).setOnClickListener(::onEncourageClick)
        contentView.findViewById<TextView>(R.id.tv_feedback).setOnClickListener(::onComplainClick)
        (contentView.findViewById<ImageView>(R.id.iv_heard).drawable as Animatable).start()
        // BaseDialog calls onContentViewCreated from onCreate, so this page event is sent once per
        // dialog instance rather than on each later show.
        SensorsAnalyticsHelper.trackCPage("鼓励/吐槽弹窗", "设置页")
    }

    @SensorsDataTrackViewOnClick
    private fun onCancelClick(v: View?) {
        dismiss()
        SensorsAnalyticsHelper.trackCClick("鼓励/吐槽弹窗", "关闭按钮", null)
    }

    @SensorsDataTrackViewOnClick
    private fun onEncourageClick(v: View?) {
        // The caller's listener runs before analytics and dismissal; without a listener, the
        // button just closes the dialog.
        encourageListener?.onClick(v)
        SensorsAnalyticsHelper.trackCClick("鼓励/吐槽弹窗", "鼓励按钮", null)
        dismiss()
    }

    @SensorsDataTrackViewOnClick
    private fun onComplainClick(v: View?) {
        complainListener?.onClick(v)
        SensorsAnalyticsHelper.trackCClick("鼓励/吐槽弹窗", "吐槽按钮", null)
        dismiss()
    }
}
