package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for activity_vip_center. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;
  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final android.widget.ImageView ivHead;
  @NonNull
  public final android.widget.TextView tvNickname;
  @NonNull
  public final android.widget.TextView tvVipExpireTime;
  @NonNull
  public final android.widget.TextView tvBindAccount;
  @NonNull
  public final android.widget.TextView tvUpgradeVip;
  private ActivityVipCenterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.ImageView ivHead, @NonNull android.widget.TextView tvNickname, @NonNull android.widget.TextView tvVipExpireTime, @NonNull android.widget.TextView tvBindAccount, @NonNull android.widget.TextView tvUpgradeVip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.tvNickname = tvNickname;
    this.tvVipExpireTime = tvVipExpireTime;
    this.tvBindAccount = tvBindAccount;
    this.tvUpgradeVip = tvUpgradeVip;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      android.widget.ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      android.widget.ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      android.widget.TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire_time;
      android.widget.TextView tvVipExpireTime = rootView.findViewById(id);
      if (tvVipExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_bind_account;
      android.widget.TextView tvBindAccount = rootView.findViewById(id);
      if (tvBindAccount == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip;
      android.widget.TextView tvUpgradeVip = rootView.findViewById(id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      return new ActivityVipCenterBinding((android.widget.LinearLayout) rootView, ivBack, ivHead, tvNickname, tvVipExpireTime, tvBindAccount, tvUpgradeVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
