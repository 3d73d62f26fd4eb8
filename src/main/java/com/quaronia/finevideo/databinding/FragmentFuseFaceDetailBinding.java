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
 * View binding for fragment_fuse_face_detail. Each field is the view of that id, non-null once
 * bind returns.
 */
public final class FragmentFuseFaceDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final TextView btnSelectPic;

  private FragmentFuseFaceDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivCollect, @NonNull ImageView ivHead, @NonNull TextView tvUsername, @NonNull TextView tvVipTips, @NonNull TextView btnSelectPic) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCollect = ivCollect;
    this.ivHead = ivHead;
    this.tvUsername = tvUsername;
    this.tvVipTips = tvVipTips;
    this.btnSelectPic = btnSelectPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fuse_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuseFaceDetailBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = rootView.findViewById(id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.btn_select_pic;
      TextView btnSelectPic = rootView.findViewById(id);
      if (btnSelectPic == null) {
        break missingId;
      }

      return new FragmentFuseFaceDetailBinding((FrameLayout) rootView, ivCover, ivCollect, ivHead, tvUsername, tvVipTips, btnSelectPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
