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

/**
 * View binding for activity_baby_predict_completed. Each field is the view of that id, non-null once
 * bind returns.
 */
public final class ActivityBabyPredictCompletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackToHome;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivFatherPreview;

  @NonNull
  public final ImageView ivMotherPreview;

  @NonNull
  public final FrameLayout flGirl;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final FrameLayout flBoy;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final ImageView ivSave;

  private ActivityBabyPredictCompletedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivBackToHome, @NonNull ImageView ivPreview, @NonNull ImageView ivFatherPreview, @NonNull ImageView ivMotherPreview, @NonNull FrameLayout flGirl, @NonNull TextView tvGirl, @NonNull FrameLayout flBoy, @NonNull TextView tvBoy, @NonNull ImageView ivSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackToHome = ivBackToHome;
    this.ivPreview = ivPreview;
    this.ivFatherPreview = ivFatherPreview;
    this.ivMotherPreview = ivMotherPreview;
    this.flGirl = flGirl;
    this.tvGirl = tvGirl;
    this.flBoy = flBoy;
    this.tvBoy = tvBoy;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_predict_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictCompletedBinding bind(@NonNull View rootView) {
    return new ActivityBabyPredictCompletedBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_back),
        (ImageView) rootView.findViewById(R.id.iv_back_to_home),
        (ImageView) rootView.findViewById(R.id.iv_preview),
        (ImageView) rootView.findViewById(R.id.iv_father_preview),
        (ImageView) rootView.findViewById(R.id.iv_mother_preview),
        (FrameLayout) rootView.findViewById(R.id.fl_girl),
        (TextView) rootView.findViewById(R.id.tv_girl),
        (FrameLayout) rootView.findViewById(R.id.fl_boy),
        (TextView) rootView.findViewById(R.id.tv_boy),
        (ImageView) rootView.findViewById(R.id.iv_save));
  }
}
