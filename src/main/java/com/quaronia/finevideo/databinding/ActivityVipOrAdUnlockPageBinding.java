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
 * View binding for activity_vip_or_ad_unlock_page. Each field is the view of that id, non-null
 * once bind returns.
 */
public final class ActivityVipOrAdUnlockPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final TextView tvMakingTips;

  @NonNull
  public final FrameLayout flBtnWatchAd;

  @NonNull
  public final TextView tvBtnWatchAd;

  @NonNull
  public final TextView tvBtnBuyVip;

  private ActivityVipOrAdUnlockPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBtnBack,
      @NonNull TextView tvMakingTips, @NonNull FrameLayout flBtnWatchAd, @NonNull TextView tvBtnWatchAd,
      @NonNull TextView tvBtnBuyVip) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.tvMakingTips = tvMakingTips;
    this.flBtnWatchAd = flBtnWatchAd;
    this.tvBtnWatchAd = tvBtnWatchAd;
    this.tvBtnBuyVip = tvBtnBuyVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_or_ad_unlock_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipOrAdUnlockPageBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.tv_making_tips;
      TextView tvMakingTips = rootView.findViewById(id);
      if (tvMakingTips == null) {
        break missingId;
      }

      id = R.id.fl_btn_watch_ad;
      FrameLayout flBtnWatchAd = rootView.findViewById(id);
      if (flBtnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_btn_watch_ad;
      TextView tvBtnWatchAd = rootView.findViewById(id);
      if (tvBtnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_btn_buy_vip;
      TextView tvBtnBuyVip = rootView.findViewById(id);
      if (tvBtnBuyVip == null) {
        break missingId;
      }

      return new ActivityVipOrAdUnlockPageBinding((FrameLayout) rootView, ivBtnBack, tvMakingTips,
          flBtnWatchAd, tvBtnWatchAd, tvBtnBuyVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
