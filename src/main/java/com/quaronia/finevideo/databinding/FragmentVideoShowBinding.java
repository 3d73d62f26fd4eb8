package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for fragment_video_show. Each field is the view of that id, non-null once bind returns.
 */
public final class FragmentVideoShowBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout videoTabLayout;

  @NonNull
  public final android.widget.ImageView ivMoreTabList;

  @NonNull
  public final android.widget.Space spaceTabLine;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpVideoList;

  private FragmentVideoShowBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.tabs.TabLayout videoTabLayout, @NonNull android.widget.ImageView ivMoreTabList, @NonNull android.widget.Space spaceTabLine, @NonNull androidx.viewpager.widget.ViewPager vpVideoList) {
    this.rootView = rootView;
    this.videoTabLayout = videoTabLayout;
    this.ivMoreTabList = ivMoreTabList;
    this.spaceTabLine = spaceTabLine;
    this.vpVideoList = vpVideoList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoShowBinding bind(@NonNull View rootView) {
    com.google.android.material.tabs.TabLayout videoTabLayout = rootView.findViewById(R.id.video_tab_layout);
    if (videoTabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.video_tab_layout));
    }
    android.widget.ImageView ivMoreTabList = rootView.findViewById(R.id.iv_more_tab_list);
    if (ivMoreTabList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_more_tab_list));
    }
    android.widget.Space spaceTabLine = rootView.findViewById(R.id.space_tab_line);
    if (spaceTabLine == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.space_tab_line));
    }
    androidx.viewpager.widget.ViewPager vpVideoList = rootView.findViewById(R.id.vp_video_list);
    if (vpVideoList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vp_video_list));
    }
    return new FragmentVideoShowBinding((android.widget.LinearLayout) rootView, videoTabLayout, ivMoreTabList, spaceTabLine, vpVideoList);
  }
}
