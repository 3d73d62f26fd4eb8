package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for fragment_special_effect_container. Each field is the view of that id, non-null once bind returns.
 */
public final class FragmentSpecialEffectContainerBinding implements ViewBinding {
  @NonNull
  private final com.scwang.smartrefresh.layout.SmartRefreshLayout rootView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSpecialEffectsTopic;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayoutParent;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavEntranceSign;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpContainer;

  private FragmentSpecialEffectContainerBinding(@NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout rootView, @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, @NonNull com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout, @NonNull androidx.recyclerview.widget.RecyclerView rvSpecialEffectsTopic, @NonNull com.google.android.material.tabs.TabLayout tabLayoutParent, @NonNull com.airbnb.lottie.LottieAnimationView lavEntranceSign, @NonNull androidx.viewpager.widget.ViewPager vpContainer) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.rvSpecialEffectsTopic = rvSpecialEffectsTopic;
    this.tabLayoutParent = tabLayoutParent;
    this.lavEntranceSign = lavEntranceSign;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public com.scwang.smartrefresh.layout.SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialEffectContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialEffectContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_special_effect_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialEffectContainerBinding bind(@NonNull View rootView) {
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) rootView;
    com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
    if (collapsingToolbarLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.collapsing_toolbar_layout));
    }
    androidx.recyclerview.widget.RecyclerView rvSpecialEffectsTopic = rootView.findViewById(R.id.rv_special_effects_topic);
    if (rvSpecialEffectsTopic == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_special_effects_topic));
    }
    com.google.android.material.tabs.TabLayout tabLayoutParent = rootView.findViewById(R.id.tab_layout_parent);
    if (tabLayoutParent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_layout_parent));
    }
    com.airbnb.lottie.LottieAnimationView lavEntranceSign = rootView.findViewById(R.id.lav_entrance_sign);
    if (lavEntranceSign == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lav_entrance_sign));
    }
    androidx.viewpager.widget.ViewPager vpContainer = rootView.findViewById(R.id.vp_container);
    if (vpContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vp_container));
    }
    return new FragmentSpecialEffectContainerBinding((com.scwang.smartrefresh.layout.SmartRefreshLayout) rootView, refreshLayout, collapsingToolbarLayout, rvSpecialEffectsTopic, tabLayoutParent, lavEntranceSign, vpContainer);
  }
}
