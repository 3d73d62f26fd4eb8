package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for activity_nice_push. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivityNicePushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivNotice;

  private ActivityNicePushBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNotice, @NonNull ImageView ivBtnClose, @NonNull ImageView ivNotice) {
    this.rootView = rootView;
    this.clNotice = clNotice;
    this.ivBtnClose = ivBtnClose;
    this.ivNotice = ivNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNicePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nice_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicePushBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cl_notice;
      ConstraintLayout clNotice = rootView.findViewById(id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = rootView.findViewById(id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      return new ActivityNicePushBinding((ConstraintLayout) rootView, clNotice, ivBtnClose, ivNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
