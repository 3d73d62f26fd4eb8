package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for activity_video_detail. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar tbToolbar;

  @NonNull
  public final android.widget.TextView tvToolbarTitle;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpVideoDetail;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lavNextTemplate;

  private ActivityVideoDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar tbToolbar, @NonNull android.widget.TextView tvToolbarTitle, @NonNull androidx.viewpager.widget.ViewPager vpVideoDetail, @NonNull com.airbnb.lottie.LottieAnimationView lavNextTemplate) {
    this.rootView = rootView;
    this.tbToolbar = tbToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vpVideoDetail = vpVideoDetail;
    this.lavNextTemplate = lavNextTemplate;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tb_toolbar;
      androidx.appcompat.widget.Toolbar tbToolbar = rootView.findViewById(id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      android.widget.TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vp_video_detail;
      androidx.viewpager.widget.ViewPager vpVideoDetail = rootView.findViewById(id);
      if (vpVideoDetail == null) {
        break missingId;
      }

      id = R.id.lav_next_template;
      com.airbnb.lottie.LottieAnimationView lavNextTemplate = rootView.findViewById(id);
      if (lavNextTemplate == null) {
        break missingId;
      }

      return new ActivityVideoDetailBinding((android.widget.LinearLayout) rootView, tbToolbar, tvToolbarTitle, vpVideoDetail, lavNextTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
