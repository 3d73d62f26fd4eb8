package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for dialog_ad_focused_user_wheel_normal_reward: each field is the view of that id. */
public final class DialogAdFocusedUserWheelNormalRewardBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final com.airbnb.lottie.LottieAnimationView lavBackground;
  @NonNull public final android.widget.ImageView ivBtnClose;
  @NonNull public final android.widget.TextView tvCongratulation;
  @NonNull public final android.widget.TextView tvRewardTimes;
  @NonNull public final android.widget.TextView ivBtnMultiTimes;
  @NonNull public final android.widget.TextView ivBtnOneMoreTime;
  @NonNull public final android.widget.TextView tvRemainTimesTag;

  private DialogAdFocusedUserWheelNormalRewardBinding(@NonNull View rootView) {
    this.rootView = (android.widget.FrameLayout) rootView;
    this.lavBackground = find(rootView, R.id.lav_background);
    this.ivBtnClose = find(rootView, R.id.iv_btn_close);
    this.tvCongratulation = find(rootView, R.id.tv_congratulation);
    this.tvRewardTimes = find(rootView, R.id.tv_reward_times);
    this.ivBtnMultiTimes = find(rootView, R.id.iv_btn_multi_times);
    this.ivBtnOneMoreTime = find(rootView, R.id.iv_btn_one_more_time);
    this.tvRemainTimesTag = find(rootView, R.id.tv_remain_times_tag);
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
  public static DialogAdFocusedUserWheelNormalRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFocusedUserWheelNormalRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_focused_user_wheel_normal_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFocusedUserWheelNormalRewardBinding bind(@NonNull View rootView) {
    return new DialogAdFocusedUserWheelNormalRewardBinding(rootView);
  }
}
