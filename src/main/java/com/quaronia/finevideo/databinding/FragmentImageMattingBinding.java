package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for fragment_image_matting. Each field is the view of that id, non-null once bind returns.
 */
public final class FragmentImageMattingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBtnMine;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavUpdateVip;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.ImageView ivMoreTabList;

  @NonNull
  public final android.widget.Space spaceTabLine;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpVideoList;

  private FragmentImageMattingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBtnMine, @NonNull com.airbnb.lottie.LottieAnimationView lavUpdateVip, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull android.widget.ImageView ivMoreTabList, @NonNull android.widget.Space spaceTabLine, @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, @NonNull androidx.viewpager.widget.ViewPager vpVideoList) {
    this.rootView = rootView;
    this.ivBtnMine = ivBtnMine;
    this.lavUpdateVip = lavUpdateVip;
    this.tabLayout = tabLayout;
    this.ivMoreTabList = ivMoreTabList;
    this.spaceTabLine = spaceTabLine;
    this.refreshLayout = refreshLayout;
    this.vpVideoList = vpVideoList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageMattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageMattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_matting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageMattingBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_btn_mine;
      android.widget.ImageView ivBtnMine = rootView.findViewById(id);
      if (ivBtnMine == null) {
        break missingId;
      }

      id = R.id.lav_update_vip;
      com.airbnb.lottie.LottieAnimationView lavUpdateVip = rootView.findViewById(id);
      if (lavUpdateVip == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      com.google.android.material.tabs.TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_more_tab_list;
      android.widget.ImageView ivMoreTabList = rootView.findViewById(id);
      if (ivMoreTabList == null) {
        break missingId;
      }

      id = R.id.space_tab_line;
      android.widget.Space spaceTabLine = rootView.findViewById(id);
      if (spaceTabLine == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      androidx.viewpager.widget.ViewPager vpVideoList = rootView.findViewById(id);
      if (vpVideoList == null) {
        break missingId;
      }

      return new FragmentImageMattingBinding((android.widget.LinearLayout) rootView, ivBtnMine, lavUpdateVip, tabLayout, ivMoreTabList, spaceTabLine, refreshLayout, vpVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
