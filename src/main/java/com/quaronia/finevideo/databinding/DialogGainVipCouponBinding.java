package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for dialog_gain_vip_coupon: each field is the view of that id. */
public final class DialogGainVipCouponBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView ivBtnClose;
  @NonNull public final android.widget.TextView tvCouponDenomination;
  @NonNull public final android.widget.TextView tvCouponUseCondition;
  @NonNull public final android.widget.TextView ivBtnUse;

  private DialogGainVipCouponBinding(@NonNull View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    this.ivBtnClose = find(rootView, R.id.iv_btn_close);
    this.tvCouponDenomination = find(rootView, R.id.tv_coupon_denomination);
    this.tvCouponUseCondition = find(rootView, R.id.tv_coupon_use_condition);
    this.ivBtnUse = find(rootView, R.id.iv_btn_use);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  private static <V extends View> V find(View rootView, int id) {
    V view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static DialogGainVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGainVipCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gain_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGainVipCouponBinding bind(@NonNull View rootView) {
    return new DialogGainVipCouponBinding(rootView);
  }
}
