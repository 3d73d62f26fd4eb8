/*
 * A full-screen bottom sheet shows the first coupon of an owned-coupons bean beside a checkbox,
 * then passes the checkbox state to onSelectedListener when it is dismissed. initView binds the
 * view, sets the checkbox from isSelected, fills the coupon fields and registers the dismiss
 * listener, and onDestroy clears the callback.
 */
package com.quaronia.finevideo.module.user.vip.ui

import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseBottomSheetFragment
import com.quaronia.finevideo.databinding.DialogVipCouponSelectBinding
import com.quaronia.finevideo.module.user.vip.bean.OwnedCouponsBean
import unnamed.DensityUtil

/**
 * A custom layoutResId must still bind with DialogVipCouponSelectBinding, since initView binds
 * through that class.
 */
class VIPCouponSelectDialog(
    val isSelected: Boolean,
    val couponInfo: OwnedCouponsBean,
    private val layoutResId: Int = R.layout.dialog_vip_coupon_select,
    var onSelectedListener: ((Boolean) -> Unit)? = null
) : BaseBottomSheetFragment() {

    private lateinit var binding: DialogVipCouponSelectBinding

    override fun getDialogHeight(): Int {
        return DensityUtil.getScreenHeight()
    }

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun getTopView(): Nothing? {
        return null;
    }


    override fun getBottomView(): Nothing? {
        return null
    }

    override fun initView() {
        // The !! throws if getContentView returns null at this point.
        binding = DialogVipCouponSelectBinding.bind(getContentView()!!)
        binding.ivBtnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.cbSelect.isChecked = isSelected
        // Only the first coupon is shown. With a null or empty list no dismiss listener is set, so
        // onSelectedListener is never called.
        couponInfo.couponseListDtos?.let {
            if(!it.isNullOrEmpty()){
                val coupon = it[0]
                with(binding){
                    tvCouponDenomination.text = coupon.couponMoney.toString()
                    tvCouponUseCondition.text = coupon.useCondition
                    tvCouponIntroduction.text = coupon.description
                    tvValidityPeriod.text = coupon.effectTime
                }
                binding.clCouponContainer.setOnClickListener {
                    // A tap anywhere on the coupon card toggles the checkbox as a direct tap
                    // would.
                    binding.cbSelect.performClick()
                }
                // Report the final checkbox state when the dialog is closed
                setOnDismissListener(onDismissListener = object : OnDismissListener{
                    override fun dismiss() {
                        onSelectedListener?.invoke(binding.cbSelect.isChecked)
                    }

                })
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback so the destroyed dialog no longer holds the caller's lambda.
        onSelectedListener = null
    }

}
