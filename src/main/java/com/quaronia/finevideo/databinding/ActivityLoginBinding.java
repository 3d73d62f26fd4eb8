package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for activity_login. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;
  @NonNull
  public final android.widget.TextView tvLoginGetCode;
  @NonNull
  public final android.widget.TextView tvConfirm;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.ImageView ivLoginClose;
  @NonNull
  public final android.widget.CheckBox cbLoginBottomTips;
  @NonNull
  public final android.view.View mask;
  @NonNull
  public final android.widget.EditText etLoginPhone;
  @NonNull
  public final android.widget.EditText etLoginPhoneCode;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLoginPhone;
  @NonNull
  public final android.widget.LinearLayout llOnekeyPhoneInfo;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDialogContainer;
  private ActivityLoginBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView tvLoginGetCode, @NonNull android.widget.TextView tvConfirm, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvContent, @NonNull android.widget.ImageView ivLoginClose, @NonNull android.widget.CheckBox cbLoginBottomTips, @NonNull android.view.View mask, @NonNull android.widget.EditText etLoginPhone, @NonNull android.widget.EditText etLoginPhoneCode, @NonNull androidx.constraintlayout.widget.ConstraintLayout clLoginPhone, @NonNull android.widget.LinearLayout llOnekeyPhoneInfo, @NonNull androidx.constraintlayout.widget.ConstraintLayout clDialogContainer) {
    this.rootView = rootView;
    this.tvLoginGetCode = tvLoginGetCode;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.ivLoginClose = ivLoginClose;
    this.cbLoginBottomTips = cbLoginBottomTips;
    this.mask = mask;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPhoneCode = etLoginPhoneCode;
    this.clLoginPhone = clLoginPhone;
    this.llOnekeyPhoneInfo = llOnekeyPhoneInfo;
    this.clDialogContainer = clDialogContainer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_login_get_code;
      android.widget.TextView tvLoginGetCode = rootView.findViewById(id);
      if (tvLoginGetCode == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      android.widget.TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      android.widget.TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      android.widget.TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.iv_login_close;
      android.widget.ImageView ivLoginClose = rootView.findViewById(id);
      if (ivLoginClose == null) {
        break missingId;
      }

      id = R.id.cb_login_bottom_tips;
      android.widget.CheckBox cbLoginBottomTips = rootView.findViewById(id);
      if (cbLoginBottomTips == null) {
        break missingId;
      }

      id = R.id.mask;
      android.view.View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      android.widget.EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_login_phone_code;
      android.widget.EditText etLoginPhoneCode = rootView.findViewById(id);
      if (etLoginPhoneCode == null) {
        break missingId;
      }

      id = R.id.cl_login_phone;
      androidx.constraintlayout.widget.ConstraintLayout clLoginPhone = rootView.findViewById(id);
      if (clLoginPhone == null) {
        break missingId;
      }

      id = R.id.ll_onekey_phone_info;
      android.widget.LinearLayout llOnekeyPhoneInfo = rootView.findViewById(id);
      if (llOnekeyPhoneInfo == null) {
        break missingId;
      }

      id = R.id.cl_dialog_container;
      androidx.constraintlayout.widget.ConstraintLayout clDialogContainer = rootView.findViewById(id);
      if (clDialogContainer == null) {
        break missingId;
      }

      return new ActivityLoginBinding((android.widget.FrameLayout) rootView, tvLoginGetCode, tvConfirm, tvTitle, tvContent, ivLoginClose, cbLoginBottomTips, mask, etLoginPhone, etLoginPhoneCode, clLoginPhone, llOnekeyPhoneInfo, clDialogContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
