package com.quaronia.finevideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for layout_setting_toolbar (included by activity_setting as tb_toolbar).
 */
public final class LayoutSettingToolbarBinding implements ViewBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar tbToolbar;
  @NonNull
  public final android.widget.TextView tvToolbarTitle;

  private LayoutSettingToolbarBinding(@NonNull androidx.appcompat.widget.Toolbar rootView) {
    this.tbToolbar = rootView;
    this.tvToolbarTitle = rootView.findViewById(R.id.tv_toolbar_title);
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.Toolbar getRoot() {
    return tbToolbar;
  }

  @NonNull
  public static LayoutSettingToolbarBinding bind(@NonNull View rootView) {
    return new LayoutSettingToolbarBinding((androidx.appcompat.widget.Toolbar) rootView);
  }
}
