package com.quaronia.finevideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;

/** View binding for layout_toolbar: the page's back button and title. */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView ivBack;
  @NonNull public final TextView tvTitle;

  private LayoutToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    ImageView ivBack = rootView.findViewById(R.id.iv_back);
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    if (ivBack == null || tvTitle == null) {
      throw new NullPointerException("Missing required view in layout_toolbar");
    }
    return new LayoutToolbarBinding((FrameLayout) rootView, ivBack, tvTitle);
  }
}
