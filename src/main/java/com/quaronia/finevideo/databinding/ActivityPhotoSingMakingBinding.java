package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.CommonVideoView;

/**
 * View binding for activity_photo_sing_making. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivityPhotoSingMakingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonVideoView videoView;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMakingTips;

  @NonNull
  public final ProgressBar pbMaking;

  @NonNull
  public final ProgressBar pbMakingVip;

  @NonNull
  public final TextView tvBtnSpeedUp;

  @NonNull
  public final ImageView ivBtnVipSpeedUp;

  @NonNull
  public final FrameLayout flAdContainer;

  private ActivityPhotoSingMakingBinding(@NonNull FrameLayout rootView, @NonNull CommonVideoView videoView, @NonNull ImageView ivTemplate, @NonNull ImageView ivBack, @NonNull TextView tvMakingTips, @NonNull ProgressBar pbMaking, @NonNull ProgressBar pbMakingVip, @NonNull TextView tvBtnSpeedUp, @NonNull ImageView ivBtnVipSpeedUp, @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.ivTemplate = ivTemplate;
    this.ivBack = ivBack;
    this.tvMakingTips = tvMakingTips;
    this.pbMaking = pbMaking;
    this.pbMakingVip = pbMakingVip;
    this.tvBtnSpeedUp = tvBtnSpeedUp;
    this.ivBtnVipSpeedUp = ivBtnVipSpeedUp;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSingMakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSingMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_sing_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSingMakingBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.video_view;
      CommonVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.iv_template;
      ImageView ivTemplate = rootView.findViewById(id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_making_tips;
      TextView tvMakingTips = rootView.findViewById(id);
      if (tvMakingTips == null) {
        break missingId;
      }

      id = R.id.pb_making;
      ProgressBar pbMaking = rootView.findViewById(id);
      if (pbMaking == null) {
        break missingId;
      }

      id = R.id.pb_making_vip;
      ProgressBar pbMakingVip = rootView.findViewById(id);
      if (pbMakingVip == null) {
        break missingId;
      }

      id = R.id.tv_btn_speed_up;
      TextView tvBtnSpeedUp = rootView.findViewById(id);
      if (tvBtnSpeedUp == null) {
        break missingId;
      }

      id = R.id.iv_btn_vip_speed_up;
      ImageView ivBtnVipSpeedUp = rootView.findViewById(id);
      if (ivBtnVipSpeedUp == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      return new ActivityPhotoSingMakingBinding((FrameLayout) rootView, videoView, ivTemplate, ivBack, tvMakingTips, pbMaking, pbMakingVip, tvBtnSpeedUp, ivBtnVipSpeedUp, flAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
