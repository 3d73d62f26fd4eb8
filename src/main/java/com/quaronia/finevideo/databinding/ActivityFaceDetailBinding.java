package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.HintViewPager;

/**
 * View binding for activity_face_detail. Each field is the view of that id, non-null once bind
 * returns.
 */
public final class ActivityFaceDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintViewPager vpDetail;

  @NonNull
  public final ImageView ivEntranceWheel;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final LottieAnimationView lavGuide;

  private ActivityFaceDetailBinding(@NonNull FrameLayout rootView, @NonNull HintViewPager vpDetail, @NonNull ImageView ivEntranceWheel, @NonNull FrameLayout flGuide, @NonNull LottieAnimationView lavGuide) {
    this.rootView = rootView;
    this.vpDetail = vpDetail;
    this.ivEntranceWheel = ivEntranceWheel;
    this.flGuide = flGuide;
    this.lavGuide = lavGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceDetailBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.vp_detail;
      HintViewPager vpDetail = rootView.findViewById(id);
      if (vpDetail == null) {
        break missingId;
      }

      id = R.id.iv_entrance_wheel;
      ImageView ivEntranceWheel = rootView.findViewById(id);
      if (ivEntranceWheel == null) {
        break missingId;
      }

      id = R.id.fl_guide;
      FrameLayout flGuide = rootView.findViewById(id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = rootView.findViewById(id);
      if (lavGuide == null) {
        break missingId;
      }

      return new ActivityFaceDetailBinding((FrameLayout) rootView, vpDetail, ivEntranceWheel, flGuide, lavGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
