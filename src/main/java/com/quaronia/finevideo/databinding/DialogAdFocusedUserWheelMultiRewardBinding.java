package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for dialog_ad_focused_user_wheel_multi_reward: each field is the view of that id. */
public final class DialogAdFocusedUserWheelMultiRewardBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final com.airbnb.lottie.LottieAnimationView lavBackground;
  @NonNull public final android.widget.TextView tvCongratulation;
  @NonNull public final android.widget.TextView tvMultiCardRewardTimes;
  @NonNull public final android.widget.TextView ivBtnConfirm;

  private DialogAdFocusedUserWheelMultiRewardBinding(@NonNull View rootView) {
    this.rootView = (android.widget.FrameLayout) rootView;
    this.lavBackground = find(rootView, R.id.lav_background);
    this.tvCongratulation = find(rootView, R.id.tv_congratulation);
    this.tvMultiCardRewardTimes = find(rootView, R.id.tv_multi_card_reward_times);
    this.ivBtnConfirm = find(rootView, R.id.iv_btn_confirm);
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
  public static DialogAdFocusedUserWheelMultiRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFocusedUserWheelMultiRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_focused_user_wheel_multi_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFocusedUserWheelMultiRewardBinding bind(@NonNull View rootView) {
    return new DialogAdFocusedUserWheelMultiRewardBinding(rootView);
  }
}
