package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for activity_vip: each field is the view of that id. */
public final class ActivityVipBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.VideoView vvBg;
  @NonNull public final android.widget.ImageView ivBack;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.LinearLayout clRecentVipRecord;
  @NonNull public final android.widget.ImageView ivRecentVipRecordHead;
  @NonNull public final android.widget.TextView tvRecentVipRecordContent;
  @NonNull public final android.widget.TextView tvRecentVipRecordRight;
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvVipPlan;
  @NonNull public final android.widget.TextView tvNoPlan;
  @NonNull public final android.widget.RadioGroup rgPayType;
  @NonNull public final android.widget.TextView tvBtnBuy;
  @NonNull public final android.widget.CheckBox cbPaymentAgreement;
  @NonNull public final android.widget.TextView tvPaymentAgreement;

  private ActivityVipBinding(@NonNull View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    this.vvBg = find(rootView, R.id.vv_bg);
    this.ivBack = find(rootView, R.id.iv_back);
    this.tvTitle = find(rootView, R.id.tv_title);
    this.clRecentVipRecord = find(rootView, R.id.cl_recent_vip_record);
    this.ivRecentVipRecordHead = find(rootView, R.id.iv_recent_vip_record_head);
    this.tvRecentVipRecordContent = find(rootView, R.id.tv_recent_vip_record_content);
    this.tvRecentVipRecordRight = find(rootView, R.id.tv_recent_vip_record_right);
    this.rvVipPlan = find(rootView, R.id.rv_vip_plan);
    this.tvNoPlan = find(rootView, R.id.tv_no_plan);
    this.rgPayType = find(rootView, R.id.rg_pay_type);
    this.tvBtnBuy = find(rootView, R.id.tv_btn_buy);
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
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    return new ActivityVipBinding(rootView);
  }
}
