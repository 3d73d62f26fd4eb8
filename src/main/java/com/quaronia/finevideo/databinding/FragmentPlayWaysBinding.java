package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * View binding for fragment_play_ways. Each field is the view of that id, non-null once bind returns.
 */
public final class FragmentPlayWaysBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerViewPager bvpPlayWaysBanner;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivBtnMine;

  @NonNull
  public final LottieAnimationView lavUpdateVip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPlayWaysOptions;

  private FragmentPlayWaysBinding(@NonNull FrameLayout rootView, @NonNull BannerViewPager bvpPlayWaysBanner, @NonNull FrameLayout flAdContainer, @NonNull ImageView ivBtnMine, @NonNull LottieAnimationView lavUpdateVip, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPlayWaysOptions) {
    this.rootView = rootView;
    this.bvpPlayWaysBanner = bvpPlayWaysBanner;
    this.flAdContainer = flAdContainer;
    this.ivBtnMine = ivBtnMine;
    this.lavUpdateVip = lavUpdateVip;
    this.refreshLayout = refreshLayout;
    this.rvPlayWaysOptions = rvPlayWaysOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayWaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_ways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayWaysBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bvp_play_ways_banner;
      BannerViewPager bvpPlayWaysBanner = rootView.findViewById(id);
      if (bvpPlayWaysBanner == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_btn_mine;
      ImageView ivBtnMine = rootView.findViewById(id);
      if (ivBtnMine == null) {
        break missingId;
      }

      id = R.id.lav_update_vip;
      LottieAnimationView lavUpdateVip = rootView.findViewById(id);
      if (lavUpdateVip == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_play_ways_options;
      RecyclerView rvPlayWaysOptions = rootView.findViewById(id);
      if (rvPlayWaysOptions == null) {
        break missingId;
      }

      return new FragmentPlayWaysBinding((FrameLayout) rootView, bvpPlayWaysBanner, flAdContainer, ivBtnMine, lavUpdateVip, refreshLayout, rvPlayWaysOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
