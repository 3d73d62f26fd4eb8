package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for dialog_vip_subscribe_plan: each field is the view of that id. */
public final class DialogVipSubscribePlanBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView ivClose;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.TextView tvContent;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvPlan;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout clBuyVip;
  @NonNull public final android.widget.TextView tvBtnVipPage;
  @NonNull public final android.widget.CheckBox cbPaymentAgreement;
  @NonNull public final android.widget.TextView tvPaymentAgreement;

  private DialogVipSubscribePlanBinding(@NonNull View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    this.ivClose = find(rootView, R.id.iv_close);
    this.tvTitle = find(rootView, R.id.tv_title);
    this.tvContent = find(rootView, R.id.tv_content);
    this.rvPlan = find(rootView, R.id.rv_plan);
    this.clBuyVip = find(rootView, R.id.cl_buy_vip);
    this.tvBtnVipPage = find(rootView, R.id.tv_btn_vip_page);
    this.cbPaymentAgreement = find(rootView, R.id.cb_payment_agreement);
    this.tvPaymentAgreement = find(rootView, R.id.tv_payment_agreement);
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
  public static DialogVipSubscribePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSubscribePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_subscribe_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSubscribePlanBinding bind(@NonNull View rootView) {
    return new DialogVipSubscribePlanBinding(rootView);
  }
}
