/*
 * Shows a centered popup after a payment attempt fails, built on the activity held by a PayTask2.
 * A retain tap sets retainClicked to 1 and dismisses. The close icon only dismisses. onDismiss
 * sends a tracking event with order and product details. doAfterDismiss then reads the flag to
 * call exactly one of onRetain or close, so the flag must be set before dismiss is called.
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

/**
 * The popup's context is payTask.activity, read once at construction; both payTask and callback
 * are reassignable vars.
 */
class PayFailedDialog(var payTask: PayTask2, var callback: PayFailedCallback) :
    BaseCenterPopupView(payTask.activity) {

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Any dismissal not preceded by a retain tap, including the close icon, ends in
        // callback.close().
        if (retainClicked == 1) {
            callback.onRetain()
        } else {
            // 未点击重试
            callback.close()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // A null order yields empty execId and channel, and a null showGoodsName yields an empty
        // saleType; goodsName and payType both carry payType.des.
        EventTracker.track(
            StringDecoder.decode("RFRB"), EventTracker.payPop(
                pageId = StringDecoder.decode("0qGX0YmgABwE"),
                elValue = StringDecoder.decode("0qGX0Ymg1JaF3IGd0I6B15Oy"),
                actionId = StringDecoder.decode("0q6l0Lex"),
                goodsName = payTask.payType.des,
                payUid = AppState.getGender().code,
                execId = payTask.order?.getExecId() ?: "",
                goodsId = payTask.product.showGoodsId,
                saleType = payTask.product.showGoodsName ?: "",
                channel = payTask.order?.getExtName() ?: "",
                payType = payTask.payType.des
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.tvRetain).setOnClickListener { view ->
            EventTracker.track(
                StringDecoder.decode("RFRB"), EventTracker.payPop(
                    pageId = StringDecoder.decode("0qGX0YmgABwE"),
                    elValue = StringDecoder.decode("0qGX0Ymg1JaF3IGd0I6B15Oy"),
                    elName = StringDecoder.decode("3bK106SI16ab0I6g"),
                    actionId = StringDecoder.decode("07eB0LWD"),
                    goodsName = payTask.payType.des,
                    payUid = AppState.getGender().code,
                    execId = payTask.order?.getExecId() ?: "",
                    goodsId = payTask.product.showGoodsId,
                    saleType = payTask.product.showGoodsName ?: "",
                    channel = payTask.order?.getExtName() ?: "",
                    payType = payTask.payType.des
                )
            )
            // Must be set before dismiss(), because doAfterDismiss reads it to choose onRetain.
            retainClicked = 1
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // Sends fewer fields than the retain event: only goodsId, channel and payType, with no
            // execId or saleType.
            EventTracker.track(
                StringDecoder.decode("RFRB"), EventTracker.payPop(
                    pageId = StringDecoder.decode("0qGX0YmgABwE"),
                    elValue = StringDecoder.decode("0qGX0Ymg1JaF3IGd0I6B15Oy"),
                    elName = StringDecoder.decode("0bCL3KWV"),
                    actionId = StringDecoder.decode("07eB0LWD"),
                    goodsId = payTask.product.showGoodsId,
                    channel = payTask.order?.getExtName() ?: "",
                    payType = payTask.payType.des
                )
            )
            // Leaves retainClicked at 0, so this path leads to callback.close().
            dismiss()
        }
    }

    /**
     * 弹框回调
     */
    interface PayFailedCallback {
        /**
         * Called from doAfterDismiss only when the retain button was tapped before dismissal.
         */
        fun onRetain()
        /**
         * Called from doAfterDismiss for every other dismissal.
         */
        fun close()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_pay_failed

    /**
     * 0 means retain was not tapped, 1 means it was; no other value is ever assigned.
     */
    private var retainClicked = 0
}
