package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;

/**
 * View binding for activity_fuse_face_edit. Each field is the view of that id, non-null once
 * bind returns.
 */
public final class ActivityFuseFaceEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReplaceBtn;

  @NonNull
  public final RecyclerView rvConvertList;

  @NonNull
  public final TextView tvBtnSelectPictureToMake;

  @NonNull
  public final LinearLayout llBtnHandle;

  @NonNull
  public final TextView tvBtnMake;

  @NonNull
  public final TextView tvBtnSetWallpaper;

  @NonNull
  public final LinearLayout clLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingProgress;

  private ActivityFuseFaceEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview, @NonNull ImageView ivBack, @NonNull ImageView ivReplaceBtn, @NonNull RecyclerView rvConvertList, @NonNull TextView tvBtnSelectPictureToMake, @NonNull LinearLayout llBtnHandle, @NonNull TextView tvBtnMake, @NonNull TextView tvBtnSetWallpaper, @NonNull LinearLayout clLoading, @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.ivBack = ivBack;
    this.ivReplaceBtn = ivReplaceBtn;
    this.rvConvertList = rvConvertList;
    this.tvBtnSelectPictureToMake = tvBtnSelectPictureToMake;
    this.llBtnHandle = llBtnHandle;
    this.tvBtnMake = tvBtnMake;
    this.tvBtnSetWallpaper = tvBtnSetWallpaper;
    this.clLoading = clLoading;
    this.pbLoading = pbLoading;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuseFaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuseFaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fuse_face_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuseFaceEditBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_replace_btn;
      ImageView ivReplaceBtn = rootView.findViewById(id);
      if (ivReplaceBtn == null) {
        break missingId;
      }

      id = R.id.rv_convert_list;
      RecyclerView rvConvertList = rootView.findViewById(id);
      if (rvConvertList == null) {
        break missingId;
      }

      id = R.id.tv_btn_select_picture_to_make;
      TextView tvBtnSelectPictureToMake = rootView.findViewById(id);
      if (tvBtnSelectPictureToMake == null) {
        break missingId;
      }

      id = R.id.ll_btn_handle;
      LinearLayout llBtnHandle = rootView.findViewById(id);
      if (llBtnHandle == null) {
        break missingId;
      }

      id = R.id.tv_btn_make;
      TextView tvBtnMake = rootView.findViewById(id);
      if (tvBtnMake == null) {
        break missingId;
      }

      id = R.id.tv_btn_set_wallpaper;
      TextView tvBtnSetWallpaper = rootView.findViewById(id);
      if (tvBtnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      LinearLayout clLoading = rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = rootView.findViewById(id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      return new ActivityFuseFaceEditBinding((FrameLayout) rootView, ivPreview, ivBack, ivReplaceBtn, rvConvertList, tvBtnSelectPictureToMake, llBtnHandle, tvBtnMake, tvBtnSetWallpaper, clLoading, pbLoading, tvLoadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
