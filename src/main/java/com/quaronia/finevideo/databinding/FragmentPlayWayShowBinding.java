package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for fragment_play_way_show. Each field is the view of that id, non-null once bind returns.
 */
public final class FragmentPlayWayShowBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout playWayTabLayout;

  @NonNull
  public final android.widget.ImageView ivMoreTabList;

  @NonNull
  public final android.widget.Space spaceTabLine;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpPlayWayList;

  private FragmentPlayWayShowBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.tabs.TabLayout playWayTabLayout, @NonNull android.widget.ImageView ivMoreTabList, @NonNull android.widget.Space spaceTabLine, @NonNull androidx.viewpager.widget.ViewPager vpPlayWayList) {
    this.rootView = rootView;
    this.playWayTabLayout = playWayTabLayout;
    this.ivMoreTabList = ivMoreTabList;
    this.spaceTabLine = spaceTabLine;
    this.vpPlayWayList = vpPlayWayList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayWayShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayWayShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_way_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayWayShowBinding bind(@NonNull View rootView) {
    com.google.android.material.tabs.TabLayout playWayTabLayout = rootView.findViewById(R.id.play_way_tab_layout);
    if (playWayTabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.play_way_tab_layout));
    }
    android.widget.ImageView ivMoreTabList = rootView.findViewById(R.id.iv_more_tab_list);
    if (ivMoreTabList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_more_tab_list));
    }
    android.widget.Space spaceTabLine = rootView.findViewById(R.id.space_tab_line);
    if (spaceTabLine == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.space_tab_line));
    }
    androidx.viewpager.widget.ViewPager vpPlayWayList = rootView.findViewById(R.id.vp_play_way_list);
    if (vpPlayWayList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vp_play_way_list));
    }
    return new FragmentPlayWayShowBinding((android.widget.LinearLayout) rootView, playWayTabLayout, ivMoreTabList, spaceTabLine, vpPlayWayList);
  }
}
