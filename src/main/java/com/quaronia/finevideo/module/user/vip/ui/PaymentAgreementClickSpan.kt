package com.quaronia.finevideo.module.user.vip.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ColorHelper
import unnamed.FeatureFlags
import unnamed.StringDecoder
import unnamed.WebUrlConfig

class PaymentAgreementClickSpan(private val dialog: VipSubscribePlanDialog):ClickableSpan(){
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        val intent = Intent(
            dialog.context,
            CommonWebActivity::class.java
        )
        intent.putExtra(
            StringDecoder.decode("", ""), WebUrlConfig.paymentUrl(
                FeatureFlags.getChannel()
            )
        )
        dialog.context?.startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = ColorHelper.parseColor(StringDecoder.decode("", ""))
    }
}
