package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for dialog_exit_new_user_guide_b_vip: each field is the view of that id. */
public final class DialogExitNewUserGuideBVipBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final com.quaronia.finevideo.ui.widget.CommonVideoView videoView;
  @NonNull public final android.widget.ImageView ivCover;
  @NonNull public final android.widget.TextView tvDesc;
  @NonNull public final android.widget.TextView tvConfirm;
  @NonNull public final android.widget.TextView tvCancel;

  private DialogExitNewUserGuideBVipBinding(@NonNull View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    this.videoView = find(rootView, R.id.video_view);
    this.ivCover = find(rootView, R.id.iv_cover);
    this.tvDesc = find(rootView, R.id.tv_desc);
    this.tvConfirm = find(rootView, R.id.tv_confirm);
    this.tvCancel = find(rootView, R.id.tv_cancel);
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
  public static DialogExitNewUserGuideBVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitNewUserGuideBVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_new_user_guide_b_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitNewUserGuideBVipBinding bind(@NonNull View rootView) {
    return new DialogExitNewUserGuideBVipBinding(rootView);
  }
}
