package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for activity_ad_focused_user_draw_reward_login: each field is the view of that id. */
public final class ActivityAdFocusedUserDrawRewardLoginBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.view.View mask;
  @NonNull public final android.widget.ImageView ivBtnClose;
  @NonNull public final android.widget.TextView tvBindVipTip;
  @NonNull public final android.widget.LinearLayout llOnekeyPhoneInfo;
  @NonNull public final android.widget.TextView tvChangePhone;
  @NonNull public final android.widget.LinearLayout clLoginPhone;
  @NonNull public final android.widget.EditText etLoginPhone;
  @NonNull public final android.widget.EditText etLoginPhoneCode;
  @NonNull public final android.widget.TextView tvLoginGetCode;
  @NonNull public final android.widget.ImageView ivBtnLogin;

  private ActivityAdFocusedUserDrawRewardLoginBinding(@NonNull View rootView) {
    this.rootView = (android.widget.FrameLayout) rootView;
    this.mask = find(rootView, R.id.mask);
    this.ivBtnClose = find(rootView, R.id.iv_btn_close);
    this.tvBindVipTip = find(rootView, R.id.tv_bind_vip_tip);
    this.llOnekeyPhoneInfo = find(rootView, R.id.ll_onekey_phone_info);
    this.tvChangePhone = find(rootView, R.id.tv_change_phone);
    this.clLoginPhone = find(rootView, R.id.cl_login_phone);
    this.etLoginPhone = find(rootView, R.id.et_login_phone);
    this.etLoginPhoneCode = find(rootView, R.id.et_login_phone_code);
    this.tvLoginGetCode = find(rootView, R.id.tv_login_get_code);
    this.ivBtnLogin = find(rootView, R.id.iv_btn_login);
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
  public static ActivityAdFocusedUserDrawRewardLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdFocusedUserDrawRewardLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ad_focused_user_draw_reward_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdFocusedUserDrawRewardLoginBinding bind(@NonNull View rootView) {
    return new ActivityAdFocusedUserDrawRewardLoginBinding(rootView);
  }
}
