package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for dialog_new_user_cash_double_reward: each field is the view of that id. */
public final class DialogNewUserCashDoubleRewardBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final com.airbnb.lottie.LottieAnimationView lavBackground;
  @NonNull public final android.widget.ImageView ivBtnClose;
  @NonNull public final android.widget.TextView tvMoney;
  @NonNull public final android.widget.TextView tvBtnConfirm;

  private DialogNewUserCashDoubleRewardBinding(@NonNull View rootView) {
    this.rootView = (android.widget.FrameLayout) rootView;
    this.lavBackground = find(rootView, R.id.lav_background);
    this.ivBtnClose = find(rootView, R.id.iv_btn_close);
    this.tvMoney = find(rootView, R.id.tv_money);
    this.tvBtnConfirm = find(rootView, R.id.tv_btn_confirm);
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
  public static DialogNewUserCashDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashDoubleRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_user_cash_double_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashDoubleRewardBinding bind(@NonNull View rootView) {
    return new DialogNewUserCashDoubleRewardBinding(rootView);
  }
}
