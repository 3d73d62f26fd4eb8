package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for activity_setting. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;
  @NonNull
  public final LayoutSettingToolbarBinding tbToolbar;
  @NonNull
  public final android.widget.LinearLayout llFeatureSaveAsHd;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sbExport720p;
  @NonNull
  public final android.widget.LinearLayout llWallpaperFloatBallSwitcher;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sbWallpaperFloatBall;
  @NonNull
  public final android.widget.LinearLayout llBindPhone;
  @NonNull
  public final android.view.View lineBindPhone;
  @NonNull
  public final android.widget.LinearLayout llBindWechat;
  @NonNull
  public final android.view.View lineBindWechat;
  @NonNull
  public final android.widget.LinearLayout llClearCache;
  @NonNull
  public final android.widget.TextView tvCacheSize;
  @NonNull
  public final android.widget.LinearLayout llFeedback;
  @NonNull
  public final android.widget.LinearLayout llContactUs;
  @NonNull
  public final android.widget.LinearLayout llAssess;
  @NonNull
  public final android.widget.LinearLayout llUserProtocol;
  @NonNull
  public final android.widget.LinearLayout llPrivacy;
  @NonNull
  public final android.widget.LinearLayout llPaymentAgreement;
  @NonNull
  public final android.widget.LinearLayout llAutoRenewalAgreement;
  @NonNull
  public final android.widget.TextView tvVersionCheck;
  @NonNull
  public final android.widget.TextView tvVersionName;
  @NonNull
  public final android.widget.ImageView ivNewVersion;
  @NonNull
  public final android.widget.LinearLayout llTestSwitcher;
  @NonNull
  public final android.view.View lineTestSwitcher;
  @NonNull
  public final android.widget.TextView tvTestSwitcher;
  @NonNull
  public final android.widget.LinearLayout llAccountCancellation;
  @NonNull
  public final android.view.View lineUnderAccountCancellation;
  @NonNull
  public final android.widget.TextView btnLogout;

  private ActivitySettingBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tbToolbar = LayoutSettingToolbarBinding.bind(rootView.findViewById(R.id.tb_toolbar));
    this.llFeatureSaveAsHd = rootView.findViewById(R.id.ll_feature_save_as_hd);
    this.sbExport720p = rootView.findViewById(R.id.sb_export_720p);
    this.llWallpaperFloatBallSwitcher = rootView.findViewById(R.id.ll_wallpaper_float_ball_switcher);
    this.sbWallpaperFloatBall = rootView.findViewById(R.id.sb_wallpaper_float_ball);
    this.llBindPhone = rootView.findViewById(R.id.ll_bind_phone);
    this.lineBindPhone = rootView.findViewById(R.id.line_bind_phone);
    this.llBindWechat = rootView.findViewById(R.id.ll_bind_wechat);
    this.lineBindWechat = rootView.findViewById(R.id.line_bind_wechat);
    this.llClearCache = rootView.findViewById(R.id.ll_clear_cache);
    this.tvCacheSize = rootView.findViewById(R.id.tv_cache_size);
    this.llFeedback = rootView.findViewById(R.id.ll_feedback);
    this.llContactUs = rootView.findViewById(R.id.ll_contact_us);
    this.llAssess = rootView.findViewById(R.id.ll_assess);
    this.llUserProtocol = rootView.findViewById(R.id.ll_user_protocol);
    this.llPrivacy = rootView.findViewById(R.id.ll_privacy);
    this.llPaymentAgreement = rootView.findViewById(R.id.ll_payment_agreement);
    this.llAutoRenewalAgreement = rootView.findViewById(R.id.ll_auto_renewal_agreement);
    this.tvVersionCheck = rootView.findViewById(R.id.tv_version_check);
    this.tvVersionName = rootView.findViewById(R.id.tv_version_name);
    this.ivNewVersion = rootView.findViewById(R.id.iv_new_version);
    this.llTestSwitcher = rootView.findViewById(R.id.ll_test_switcher);
    this.lineTestSwitcher = rootView.findViewById(R.id.line_test_switcher);
    this.tvTestSwitcher = rootView.findViewById(R.id.tv_test_switcher);
    this.llAccountCancellation = rootView.findViewById(R.id.ll_account_cancellation);
    this.lineUnderAccountCancellation = rootView.findViewById(R.id.line_under_account_cancellation);
    this.btnLogout = rootView.findViewById(R.id.btn_logout);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    return new ActivitySettingBinding((android.widget.LinearLayout) rootView);
  }
}
