package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for dialog_vip_coupon_select. Each field is the view of that id, non-null once bind returns.
 */
public final class DialogVipCouponSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout clCouponContainer;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final TextView tvCouponDenomination;

  @NonNull
  public final TextView tvCouponIntroduction;

  @NonNull
  public final TextView tvCouponUseCondition;

  @NonNull
  public final TextView tvValidityPeriod;

  private DialogVipCouponSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect, @NonNull LinearLayout clCouponContainer, @NonNull ImageView ivBtnClose, @NonNull TextView tvCouponDenomination, @NonNull TextView tvCouponIntroduction, @NonNull TextView tvCouponUseCondition, @NonNull TextView tvValidityPeriod) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clCouponContainer = clCouponContainer;
    this.ivBtnClose = ivBtnClose;
    this.tvCouponDenomination = tvCouponDenomination;
    this.tvCouponIntroduction = tvCouponIntroduction;
    this.tvCouponUseCondition = tvCouponUseCondition;
    this.tvValidityPeriod = tvValidityPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCouponSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_coupon_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCouponSelectBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.cl_coupon_container;
      LinearLayout clCouponContainer = rootView.findViewById(id);
      if (clCouponContainer == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = rootView.findViewById(id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_coupon_denomination;
      TextView tvCouponDenomination = rootView.findViewById(id);
      if (tvCouponDenomination == null) {
        break missingId;
      }

      id = R.id.tv_coupon_introduction;
      TextView tvCouponIntroduction = rootView.findViewById(id);
      if (tvCouponIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_condition;
      TextView tvCouponUseCondition = rootView.findViewById(id);
      if (tvCouponUseCondition == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      TextView tvValidityPeriod = rootView.findViewById(id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      return new DialogVipCouponSelectBinding((LinearLayout) rootView, cbSelect, clCouponContainer, ivBtnClose, tvCouponDenomination, tvCouponIntroduction, tvCouponUseCondition, tvValidityPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
