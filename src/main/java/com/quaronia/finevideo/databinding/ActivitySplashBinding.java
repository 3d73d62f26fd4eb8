package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for activity_splash. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flStartAdContainer;

  @NonNull
  public final Group groupVideo;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flStartAdContainer, @NonNull Group groupVideo, @NonNull ImageView ivBackground, @NonNull ProgressBar pbProgress, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.flStartAdContainer = flStartAdContainer;
    this.groupVideo = groupVideo;
    this.ivBackground = ivBackground;
    this.pbProgress = pbProgress;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fl_start_ad_container;
      FrameLayout flStartAdContainer = rootView.findViewById(id);
      if (flStartAdContainer == null) {
        break missingId;
      }

      id = R.id.group_video;
      Group groupVideo = rootView.findViewById(id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, flStartAdContainer, groupVideo, ivBackground, pbProgress, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
