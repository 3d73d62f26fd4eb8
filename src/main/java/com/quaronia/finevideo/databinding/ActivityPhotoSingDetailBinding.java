package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.quaronia.finevideo.R;

/**
 * View binding for activity_photo_sing_detail. Each field is the view of that id, non-null once
 * bind returns.
 */
public final class ActivityPhotoSingDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager vpDetail;

  private ActivityPhotoSingDetailBinding(@NonNull FrameLayout rootView, @NonNull ViewPager vpDetail) {
    this.rootView = rootView;
    this.vpDetail = vpDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_sing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSingDetailBinding bind(@NonNull View rootView) {
    int id = R.id.vp_detail;
    ViewPager vpDetail = rootView.findViewById(id);
    if (vpDetail == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityPhotoSingDetailBinding((FrameLayout) rootView, vpDetail);
  }
}
