package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** View binding for fragment_special_effects: each field is the view of that id. */
public final class FragmentSpecialEffectsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView rvSpecialEffectsTopic;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager vpVideoList;
  @NonNull
  public final LottieAnimationView lavUpdateVip;

  private FragmentSpecialEffectsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
    this.rvSpecialEffectsTopic = rootView.findViewById(R.id.rv_special_effects_topic);
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    this.vpVideoList = rootView.findViewById(R.id.vp_video_list);
    this.lavUpdateVip = rootView.findViewById(R.id.lav_update_vip);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_special_effects, null, false);
    return new FragmentSpecialEffectsBinding((FrameLayout) root);
  }
}
