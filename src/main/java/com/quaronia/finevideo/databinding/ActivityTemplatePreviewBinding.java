package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.CommonVideoView;

/**
 * View binding for activity_template_preview. Each field is the view of that id, non-null once bind
 * returns.
 */
public final class ActivityTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonVideoView cvvVideo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSetWallpaper;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveLimitedTip;

  private ActivityTemplatePreviewBinding(@NonNull FrameLayout rootView, @NonNull CommonVideoView cvvVideo, @NonNull ImageView ivCover, @NonNull ImageView ivBack, @NonNull TextView tvShare, @NonNull TextView tvSetWallpaper, @NonNull TextView tvSave, @NonNull TextView tvSaveLimitedTip) {
    this.rootView = rootView;
    this.cvvVideo = cvvVideo;
    this.ivCover = ivCover;
    this.ivBack = ivBack;
    this.tvShare = tvShare;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvSave = tvSave;
    this.tvSaveLimitedTip = tvSaveLimitedTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cvv_video;
      CommonVideoView cvvVideo = rootView.findViewById(id);
      if (cvvVideo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_set_wallpaper;
      TextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_limited_tip;
      TextView tvSaveLimitedTip = rootView.findViewById(id);
      if (tvSaveLimitedTip == null) {
        break missingId;
      }

      return new ActivityTemplatePreviewBinding((FrameLayout) rootView, cvvVideo, ivCover, ivBack, tvShare, tvSetWallpaper, tvSave, tvSaveLimitedTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
