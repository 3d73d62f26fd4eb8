package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for activity_ad_focused_user_wheel: each field is the view of that id. */
public final class ActivityAdFocusedUserWheelBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView ivBack;
  @NonNull public final com.quaronia.finevideo.module.adfocuseduser.wheel.view.AdFocusedUserWheelView wheelView;
  @NonNull public final android.widget.TextView tvBtnDraw;

  private ActivityAdFocusedUserWheelBinding(@NonNull View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    this.ivBack = find(rootView, R.id.iv_back);
    this.wheelView = find(rootView, R.id.wheel_view);
    this.tvBtnDraw = find(rootView, R.id.tv_btn_draw);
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
  public static ActivityAdFocusedUserWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdFocusedUserWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ad_focused_user_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdFocusedUserWheelBinding bind(@NonNull View rootView) {
    return new ActivityAdFocusedUserWheelBinding(rootView);
  }
}
