package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for activity_image_matting_detail. Each field is the view of that id, non-null once bind returns.
 */
public final class ActivityImageMattingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvPick;

  @NonNull
  public final TextView tvSave;

  private ActivityImageMattingDetailBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.ivBack = root.findViewById(R.id.iv_back);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.ivBackground = root.findViewById(R.id.iv_background);
    this.ivCover = root.findViewById(R.id.iv_cover);
    this.rvTabs = root.findViewById(R.id.rv_tabs);
    this.rvImages = root.findViewById(R.id.rv_images);
    this.tvPick = root.findViewById(R.id.tv_pick);
    this.tvSave = root.findViewById(R.id.tv_save);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageMattingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageMattingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_matting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageMattingDetailBinding bind(@NonNull View rootView) {
    return new ActivityImageMattingDetailBinding(rootView);
  }
}
