package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for item_vip_subscribe_plan_dialog: each field is the view of that id. */
public final class ItemVipSubscribePlanDialogBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout clItemVipSubscribePlan;
  @NonNull public final android.view.View viewSelected;
  @NonNull public final android.widget.TextView tvPlanName;
  @NonNull public final android.widget.TextView tvPlanCustomPriceRmbUnitPrefix;
  @NonNull public final android.widget.TextView tvPlanCustomPrice;
  @NonNull public final android.widget.TextView tvPlanCustomPriceSuffix;
  @NonNull public final android.widget.TextView tvBottomPriceStr;
  @NonNull public final android.widget.ImageView ivImgApproval;
  @NonNull public final android.widget.TextView tvTopTag;

  private ItemVipSubscribePlanDialogBinding(@NonNull View rootView) {
    this.rootView = (android.widget.FrameLayout) rootView;
    this.clItemVipSubscribePlan = find(rootView, R.id.cl_item_vip_subscribe_plan);
    this.viewSelected = find(rootView, R.id.view_selected);
    this.tvPlanName = find(rootView, R.id.tv_plan_name);
    this.tvPlanCustomPriceRmbUnitPrefix = find(rootView, R.id.tv_plan_custom_price_rmb_unit_prefix);
    this.tvPlanCustomPrice = find(rootView, R.id.tv_plan_custom_price);
    this.tvPlanCustomPriceSuffix = find(rootView, R.id.tv_plan_custom_price_suffix);
    this.tvBottomPriceStr = find(rootView, R.id.tv_bottom_price_str);
    this.ivImgApproval = find(rootView, R.id.iv_img_approval);
    this.tvTopTag = find(rootView, R.id.tv_top_tag);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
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
  public static ItemVipSubscribePlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSubscribePlanDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_subscribe_plan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSubscribePlanDialogBinding bind(@NonNull View rootView) {
    return new ItemVipSubscribePlanDialogBinding(rootView);
  }
}
