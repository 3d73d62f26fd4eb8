package com.quaronia.finevideo.module.user.vip.ui

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogGainVipCouponBinding
import com.quaronia.finevideo.module.user.vip.bean.VIPCouponBean
import com.quaronia.finevideo.ui.activity.VipActivity
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import unnamed.Analytics
import unnamed.StringDecoder
import unnamed.TextViewHelper

/**
 * 会员优惠券弹窗
 */
class GainVIPCouponDialog(context: Context, private val couponBean: VIPCouponBean) :
    BasePopupWindow(context) {

    private lateinit var binding: DialogGainVipCouponBinding
    private val pageId: String = StringDecoder.decode("", "")
    private var selectedIndex: Int = -1
    private var disposable: Disposable? = null

    init {
        contentView = createPopupById(R.layout.dialog_gain_vip_coupon)
        popupGravity = Gravity.CENTER
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogGainVipCouponBinding.bind(contentView)
        binding.run {
            // 优惠券面额
            tvCouponDenomination.run {
                TextViewHelper.applyStyle(
                    context,
                    this,
                    false,
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                // 保留整数
                text = "${couponBean.couponMoney?.toInt()}"
            }
            // 优惠券使用条件
            tvCouponUseCondition.text = couponBean.useCondition
            // 关闭
            ivBtnClose.setOnClickListener {
                Analytics.trackClickEvent(
                    pageId,
                    StringDecoder.decode("", ""),
                    null,
                    null
                )
                dismiss(true)
            }
            // 去购买
            ivBtnUse.setOnClickListener {
                Analytics.trackClickEvent(
                    pageId,
                    StringDecoder.decode("", ""),
                    null,
                    null
                )
                val intent = Intent(context, VipActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                context.startActivity(intent)
                dismiss(true)
            }
        }
        Analytics.trackPopupExposure(
            pageId,
            StringDecoder.decode("", ""),
            null
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        selectedIndex = -1
        disposable?.dispose()
    }
}
