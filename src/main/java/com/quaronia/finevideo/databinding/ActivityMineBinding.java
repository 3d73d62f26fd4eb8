package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for activity_mine. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;
  @NonNull
  public final android.widget.ImageView ivBtnBack;
  @NonNull
  public final android.widget.ImageView ivMineCustomService;
  @NonNull
  public final android.widget.ImageView ivMineSetting;
  @NonNull
  public final android.widget.ImageView ivMineHead;
  @NonNull
  public final android.widget.TextView tvMineNickname;
  @NonNull
  public final android.widget.ImageView ivMineVipTag;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clUpgradeVip;
  @NonNull
  public final android.widget.TextView tvUpgradeVipTips;
  @NonNull
  public final android.widget.LinearLayout llUpgradeVip;
  @NonNull
  public final android.widget.TextView tvUpgradeVip;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clUpgradeVipDetail;
  @NonNull
  public final android.widget.TextView tvUpgradeVipDetail3;
  @NonNull
  public final com.quaronia.finevideo.ui.widget.tablayout.MineTabLayout tlMine;
  @NonNull
  public final androidx.viewpager.widget.ViewPager vpCreation;
  private ActivityMineBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBtnBack, @NonNull android.widget.ImageView ivMineCustomService, @NonNull android.widget.ImageView ivMineSetting, @NonNull android.widget.ImageView ivMineHead, @NonNull android.widget.TextView tvMineNickname, @NonNull android.widget.ImageView ivMineVipTag, @NonNull androidx.constraintlayout.widget.ConstraintLayout clUpgradeVip, @NonNull android.widget.TextView tvUpgradeVipTips, @NonNull android.widget.LinearLayout llUpgradeVip, @NonNull android.widget.TextView tvUpgradeVip, @NonNull androidx.constraintlayout.widget.ConstraintLayout clUpgradeVipDetail, @NonNull android.widget.TextView tvUpgradeVipDetail3, @NonNull com.quaronia.finevideo.ui.widget.tablayout.MineTabLayout tlMine, @NonNull androidx.viewpager.widget.ViewPager vpCreation) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.ivMineCustomService = ivMineCustomService;
    this.ivMineSetting = ivMineSetting;
    this.ivMineHead = ivMineHead;
    this.tvMineNickname = tvMineNickname;
    this.ivMineVipTag = ivMineVipTag;
    this.clUpgradeVip = clUpgradeVip;
    this.tvUpgradeVipTips = tvUpgradeVipTips;
    this.llUpgradeVip = llUpgradeVip;
    this.tvUpgradeVip = tvUpgradeVip;
    this.clUpgradeVipDetail = clUpgradeVipDetail;
    this.tvUpgradeVipDetail3 = tvUpgradeVipDetail3;
    this.tlMine = tlMine;
    this.vpCreation = vpCreation;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_btn_back;
      android.widget.ImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_mine_custom_service;
      android.widget.ImageView ivMineCustomService = rootView.findViewById(id);
      if (ivMineCustomService == null) {
        break missingId;
      }

      id = R.id.iv_mine_setting;
      android.widget.ImageView ivMineSetting = rootView.findViewById(id);
      if (ivMineSetting == null) {
        break missingId;
      }

      id = R.id.iv_mine_head;
      android.widget.ImageView ivMineHead = rootView.findViewById(id);
      if (ivMineHead == null) {
        break missingId;
      }

      id = R.id.tv_mine_nickname;
      android.widget.TextView tvMineNickname = rootView.findViewById(id);
      if (tvMineNickname == null) {
        break missingId;
      }

      id = R.id.iv_mine_vip_tag;
      android.widget.ImageView ivMineVipTag = rootView.findViewById(id);
      if (ivMineVipTag == null) {
        break missingId;
      }

      id = R.id.cl_upgrade_vip;
      androidx.constraintlayout.widget.ConstraintLayout clUpgradeVip = rootView.findViewById(id);
      if (clUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip_tips;
      android.widget.TextView tvUpgradeVipTips = rootView.findViewById(id);
      if (tvUpgradeVipTips == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_vip;
      android.widget.LinearLayout llUpgradeVip = rootView.findViewById(id);
      if (llUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip;
      android.widget.TextView tvUpgradeVip = rootView.findViewById(id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = R.id.cl_upgrade_vip_detail;
      androidx.constraintlayout.widget.ConstraintLayout clUpgradeVipDetail = rootView.findViewById(id);
      if (clUpgradeVipDetail == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip_detail3;
      android.widget.TextView tvUpgradeVipDetail3 = rootView.findViewById(id);
      if (tvUpgradeVipDetail3 == null) {
        break missingId;
      }

      id = R.id.tl_mine;
      com.quaronia.finevideo.ui.widget.tablayout.MineTabLayout tlMine = rootView.findViewById(id);
      if (tlMine == null) {
        break missingId;
      }

      id = R.id.vp_creation;
      androidx.viewpager.widget.ViewPager vpCreation = rootView.findViewById(id);
      if (vpCreation == null) {
        break missingId;
      }

      return new ActivityMineBinding((android.widget.LinearLayout) rootView, ivBtnBack, ivMineCustomService, ivMineSetting, ivMineHead, tvMineNickname, ivMineVipTag, clUpgradeVip, tvUpgradeVipTips, llUpgradeVip, tvUpgradeVip, clUpgradeVipDetail, tvUpgradeVipDetail3, tlMine, vpCreation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
