package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.CommonVideoView;

/**
 * View binding for fragment_photo_sing_detail. Each field is the view of that id, non-null once
 * bind returns.
 */
public final class FragmentPhotoSingDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonVideoView cvvVideo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvMakeGuideTip;

  @NonNull
  public final FrameLayout flBtnMake;

  @NonNull
  public final ImageView ivBtnMake;

  @NonNull
  public final TextView tvBtnMake;

  @NonNull
  public final ImageView ivIconAd;

  private FragmentPhotoSingDetailBinding(@NonNull FrameLayout rootView, @NonNull CommonVideoView cvvVideo, @NonNull ImageView ivCover, @NonNull ImageView ivBack, @NonNull ImageView ivCollect, @NonNull LinearLayout llUserInfo, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvMakeGuideTip, @NonNull FrameLayout flBtnMake, @NonNull ImageView ivBtnMake, @NonNull TextView tvBtnMake, @NonNull ImageView ivIconAd) {
    this.rootView = rootView;
    this.cvvVideo = cvvVideo;
    this.ivCover = ivCover;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.llUserInfo = llUserInfo;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvMakeGuideTip = tvMakeGuideTip;
    this.flBtnMake = flBtnMake;
    this.ivBtnMake = ivBtnMake;
    this.tvBtnMake = tvBtnMake;
    this.ivIconAd = ivIconAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_sing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoSingDetailBinding bind(@NonNull View rootView) {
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

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_make_guide_tip;
      TextView tvMakeGuideTip = rootView.findViewById(id);
      if (tvMakeGuideTip == null) {
        break missingId;
      }

      id = R.id.fl_btn_make;
      FrameLayout flBtnMake = rootView.findViewById(id);
      if (flBtnMake == null) {
        break missingId;
      }

      id = R.id.iv_btn_make;
      ImageView ivBtnMake = rootView.findViewById(id);
      if (ivBtnMake == null) {
        break missingId;
      }

      id = R.id.tv_btn_make;
      TextView tvBtnMake = rootView.findViewById(id);
      if (tvBtnMake == null) {
        break missingId;
      }

      id = R.id.iv_icon_ad;
      ImageView ivIconAd = rootView.findViewById(id);
      if (ivIconAd == null) {
        break missingId;
      }

      return new FragmentPhotoSingDetailBinding((FrameLayout) rootView, cvvVideo, ivCover, ivBack, ivCollect, llUserInfo, ivAvatar, tvNickname, tvMakeGuideTip, flBtnMake, ivBtnMake, tvBtnMake, ivIconAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
