package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;

/**
 * View binding for activity_baby_predict_detail. Each field is the view of that id, non-null once
 * bind returns.
 */
public final class ActivityBabyPredictDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView vvBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStartPredict;

  private ActivityBabyPredictDetailBinding(@NonNull FrameLayout rootView, @NonNull VideoView vvBg, @NonNull ImageView ivBack, @NonNull ImageView ivStartPredict) {
    this.rootView = rootView;
    this.vvBg = vvBg;
    this.ivBack = ivBack;
    this.ivStartPredict = ivStartPredict;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_predict_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictDetailBinding bind(@NonNull View rootView) {
    return new ActivityBabyPredictDetailBinding((FrameLayout) rootView,
        (VideoView) rootView.findViewById(R.id.vv_bg),
        (ImageView) rootView.findViewById(R.id.iv_back),
        (ImageView) rootView.findViewById(R.id.iv_start_predict));
  }
}
