package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for activity_finevideo_main. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivityFinevideoMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flIconAdContainer;

  @NonNull
  public final LinearLayout llTabs;

  private ActivityFinevideoMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flIconAdContainer, @NonNull LinearLayout llTabs) {
    this.rootView = rootView;
    this.flIconAdContainer = flIconAdContainer;
    this.llTabs = llTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinevideoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinevideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_finevideo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinevideoMainBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fl_icon_ad_container;
      FrameLayout flIconAdContainer = rootView.findViewById(id);
      if (flIconAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      return new ActivityFinevideoMainBinding((FrameLayout) rootView, flIconAdContainer, llTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
