package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ColorHelper
import unnamed.FeatureFlags
import unnamed.StringDecoder
import unnamed.WebUrlConfig

class AutoRenewalAgreementClickSpan(private val activity: VipActivity) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, CommonWebActivity::class.java).putExtra(
            StringDecoder.decode("", ""), WebUrlConfig.autoRenewalUrl(FeatureFlags.getChannel())))
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            isUnderlineText = false
            color = ColorHelper.parseColor(StringDecoder.decode("", ""))
        }
    }
}
