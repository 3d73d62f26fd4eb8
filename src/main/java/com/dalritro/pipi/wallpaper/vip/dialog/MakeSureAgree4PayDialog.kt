/*
 * Shows a centered popup asking the user to agree to the payment terms before paying. The
 * companion show wraps a new instance in PopupBuilder. onCreate then wires four clickable texts.
 * Cancel and agree each send an EventTracker event and dismiss, and only agree then invokes the
 * stored callback. The two agreement links only show a toast built from a URL and a title, and
 * onDismiss sends its own event as well.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.ActionCallback
import unnamed.AppState
import unnamed.EventTracker4 as EventTracker
import unnamed.PopupBuilder
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.VoidResult

class MakeSureAgree4PayDialog(context: Context, agreeCallback: ActionCallback<VoidResult>) : BaseCenterPopupView(context) {

    /**
     * Mutable, and the agree listener reads it at click time, so reassigning it before the tap
     * changes which callback runs.
     */
    var agreeCallback = agreeCallback

    /**
     * Width is the screen width minus 64dp; for example, a 1080px screen at density 3 gives 1080 −
     * 192 = 888px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun beforeDismiss() {
        super.beforeDismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs in addition to the click events, so a cancel or agree tap produces two track calls:
        // the click event, then this one.
        EventTracker.track(
            StringDecoder.decode("RFRB"),
            EventTracker.payPop(
                pageId = StringDecoder.decode("0qGX0YmgABwE"),
                elValue = StringDecoder.decode("0qGX0Ymg172k3bOq0I6B1pij"),
                actionId = StringDecoder.decode("0q6l0Lex")
            )
        )
    }

    private fun initData() {
    }

    override fun onCreate() {
        super.onCreate()
        initData()
        // bindClicks runs after super.onCreate, so the base class's setup is done before the views
        // are looked up.
        bindClicks()
    }

    private fun bindClicks() {
        // 取消按钮
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RFRB"), EventTracker.payPop(
                    pageId = StringDecoder.decode("0qGX0YmgABwE"),
                    elValue = StringDecoder.decode("0qGX0Ymg172k3bOq0I6B1pij"),
                    elName = StringDecoder.decode("0bqu04Sw"),
                    actionId = StringDecoder.decode("07eB0LWD")
                )
            )
            // Dismisses without touching agreeCallback, so cancelling never triggers payment.
            this.dismiss()
        }
        // 同意并支付
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RFRB"), EventTracker.payPop(
                    pageId = StringDecoder.decode("0qGX0YmgABwE"),
                    elValue = StringDecoder.decode("0qGX0Ymg172k3bOq0I6B1pij"),
                    elName = StringDecoder.decode("0aW007a3"),
                    actionId = StringDecoder.decode("07eB0LWD")
                )
            )
            // The popup is dismissed first and the callback is invoked afterwards, in that order,
            // on every agree tap.
            this.dismiss()
            agreeCallback.invoke()
        }
        // VIP 协议
        findViewById<TextView>(R.id.tvAgreeVip).setOnClickListener {
            val title = StringDecoder.decode("0Imi0KOg16650b+Z0L+32Zya")
            // This link uses AppState.serviceUrl, while the auto-renew link below uses
            // getPrivacyUrl().
            val url = AppState.serviceUrl
            // Nothing is opened here: the URL and title are only concatenated between decoded
            // fragments and shown as toast text.
            ToastUtil.show(
                StringDecoder.decode("TxdMTEJdEwgWQ1BaQ1tdRhAYFkVZR1NVEwhPFl1MWF5tQ14WDhc=") + url
                        + StringDecoder.decode("FhkaQltMWXpRVVEaD0ZKRFcYFkFRQV5dEwg=") + title
                        + StringDecoder.decode("SUg="),
                context
            )
        }
        // 自动续费协议
        findViewById<TextView>(R.id.tvAgreeAuto).setOnClickListener {
            val title = StringDecoder.decode("3LKS0LiQ1omZ3IGB0L+32Zya")
            val url = AppState.getPrivacyUrl()
            ToastUtil.show(
                StringDecoder.decode("TxdMTEJdEwgWQ1BaQ1tdRhAYFkVZR1NVEwhPFl1MWF5tQ14WDhc=") + url
                        + StringDecoder.decode("FhkaQltMWXpRVVEaD0ZKRFcYFkFRQV5dEwg=") + title
                        + StringDecoder.decode("SUg="),
                context
            )
        }
    }

    /**
     * Supplies the layout that must contain tvCancel, tvAgree, tvAgreeVip and tvAgreeAuto for
     * bindClicks' findViewById calls.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_make_sure_agree_for_pay_dialog

    companion object {
        /**
         * Builds the popup with the activity as its context and hands it to PopupBuilder to
         * display; agreeCallback is stored on the instance.
         */
        fun show(activity: Activity, agreeCallback: ActionCallback<VoidResult>) {
            PopupBuilder.Builder(activity)
                .asCustom(MakeSureAgree4PayDialog(activity, agreeCallback)).show()
        }
    }
}
