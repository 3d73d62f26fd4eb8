package com.dalritro.pipi.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

/**
 * View binding for dialog_hair_change_detect_result.
 */
public final class DialogHairChangeDetectResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFaceShape;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvGenerate;

  private DialogHairChangeDetectResultBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ivPhoto = rootView.findViewById(R.id.ivPhoto);
    this.ivClose = rootView.findViewById(R.id.ivClose);
    this.tvFaceShape = rootView.findViewById(R.id.tvFaceShape);
    this.tvDesc = rootView.findViewById(R.id.tvDesc);
    this.tvRecommend = rootView.findViewById(R.id.tvRecommend);
    this.tvGenerate = rootView.findViewById(R.id.tvGenerate);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHairChangeDetectResultBinding bind(@NonNull View rootView) {
    return new DialogHairChangeDetectResultBinding(rootView);
  }
}
