package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for activity_bind_phone: each field is the view of that id. */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView ivLoginClose;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.EditText etLoginPhone;
  @NonNull public final android.widget.EditText etLoginPhoneCode;
  @NonNull public final android.widget.TextView tvLoginGetCode;
  @NonNull public final android.widget.Button btnBind;

  private ActivityBindPhoneBinding(@NonNull View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    this.ivLoginClose = find(rootView, R.id.iv_login_close);
    this.tvTitle = find(rootView, R.id.tv_title);
    this.etLoginPhone = find(rootView, R.id.et_login_phone);
    this.etLoginPhoneCode = find(rootView, R.id.et_login_phone_code);
    this.tvLoginGetCode = find(rootView, R.id.tv_login_get_code);
    this.btnBind = find(rootView, R.id.btn_bind);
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
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    return new ActivityBindPhoneBinding(rootView);
  }
}
