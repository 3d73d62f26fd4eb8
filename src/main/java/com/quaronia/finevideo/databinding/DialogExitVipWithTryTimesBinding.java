package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for dialog_exit_vip_with_try_times: each field is the view of that id. */
public final class DialogExitVipWithTryTimesBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView ivClose;
  @NonNull public final com.quaronia.finevideo.ui.widget.CommonVideoView videoView;
  @NonNull public final android.widget.ImageView ivTemplateExample;
  @NonNull public final android.widget.TextView tvConfirm;
  @NonNull public final android.widget.TextView tvBtnWatchAd;

  private DialogExitVipWithTryTimesBinding(@NonNull View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    this.ivClose = find(rootView, R.id.iv_close);
    this.videoView = find(rootView, R.id.video_view);
    this.ivTemplateExample = find(rootView, R.id.iv_template_example);
    this.tvConfirm = find(rootView, R.id.tv_confirm);
    this.tvBtnWatchAd = find(rootView, R.id.tv_btn_watch_ad);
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
  public static DialogExitVipWithTryTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitVipWithTryTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_vip_with_try_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitVipWithTryTimesBinding bind(@NonNull View rootView) {
    return new DialogExitVipWithTryTimesBinding(rootView);
  }
}
