/*
 * Shows a centered popup after a payment, sends tracking events when it is used, and tells the
 * caller when it is torn down. The PayTask2 supplies the host activity plus the order id, pay
 * type, order and product fields that fill every event. Tapping finish or close sends a button
 * event and dismisses; onDismiss then sends a dismissal event, and onDestroy finally calls
 * CloseCallback.close.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.AppState
import unnamed.EventTracker4 as EventTracker
import unnamed.PayTask2
import unnamed.StringDecoder

class PaySuccessfulDialog(
    var payTask: PayTask2,
    var callback: CloseCallback
) : BaseCenterPopupView(payTask.activity) {

    /**
     * Caller's hook; it is invoked from onDestroy, not from onDismiss or the button handlers.
     */
    interface CloseCallback {
        fun close()
    }

    override fun getImplLayoutId() = R.layout.dialog_pay_successful

    override fun onCreate() {
        super.onCreate()

        // Both buttons send the same event except for buttonId; a missing order gives an empty
        // extName.
        contentView.findViewById<TextView>(R.id.tvFinish).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RFRB"), EventTracker.buildEvent(
                    category = StringDecoder.decode("0qGX0YmgABwE"),
                    page = StringDecoder.decode("0qGX0Ymg17qk0b+n0I6B15Oy"),
                    buttonId = StringDecoder.decode("05SW0Jyi"),
                    action = StringDecoder.decode("07eB0LWD"),
                    source = payTask.orderId,
                    extName = payTask.order?.getExtName() ?: "",
                    payType = payTask.payType
                )
            )
            // The button event is sent before dismiss, so it comes ahead of the event sent from
            // onDismiss.
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RFRB"), EventTracker.buildEvent(
                    category = StringDecoder.decode("0qGX0YmgABwE"),
                    page = StringDecoder.decode("0qGX0Ymg17qk0b+n0I6B15Oy"),
                    buttonId = StringDecoder.decode("0bCL3KWV"),
                    action = StringDecoder.decode("07eB0LWD"),
                    source = payTask.orderId,
                    extName = payTask.order?.getExtName() ?: "",
                    payType = payTask.payType
                )
            )
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // Screen width minus 64dp; for example, a 1080px screen at density 3 gives 1080 - 192 =
        // 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown, so the caller is told only once the popup itself is
        // destroyed.
        callback.close()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Adds gender, exec id, pay type description and goods name; a null order or goods name is
        // sent as "".
        EventTracker.track(
            StringDecoder.decode("RFRB"), EventTracker.buildEvent(
                category = StringDecoder.decode("0qGX0YmgABwE"),
                page = StringDecoder.decode("0qGX0Ymg17qk0b+n0I6B15Oy"),
                action = StringDecoder.decode("0q6l0Lex"),
                gender = AppState.gender.code,
                keyword = payTask.order?.getExecId() ?: "",
                source = payTask.orderId,
                description = payTask.payType.des,
                extName = payTask.order?.getExtName() ?: "",
                goodsName = payTask.product.showGoodsName ?: "",
                payType = payTask.payType
            )
        )
    }
}
