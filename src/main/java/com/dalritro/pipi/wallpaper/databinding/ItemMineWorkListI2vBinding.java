package com.dalritro.pipi.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

/**
 * View binding for item_mine_work_list_i2v.
 */
public final class ItemMineWorkListI2vBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View selectView;

  private ItemMineWorkListI2vBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ivCover = rootView.findViewById(R.id.iv_cover);
    this.ivState = rootView.findViewById(R.id.ivState);
    this.tvState = rootView.findViewById(R.id.tvState);
    this.selectView = rootView.findViewById(R.id.selectView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineWorkListI2vBinding bind(@NonNull View rootView) {
    return new ItemMineWorkListI2vBinding(rootView);
  }
}
