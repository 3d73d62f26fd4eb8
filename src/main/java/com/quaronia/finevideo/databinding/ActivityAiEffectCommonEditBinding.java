package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;

/** View binding for activity_ai_effect_common_edit, the AI effects' edit page. */
public final class ActivityAiEffectCommonEditBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final LayoutToolbarBinding tbTitle;
  @NonNull public final ImageView ivExhibit;
  @NonNull public final RecyclerView rvTypeList;
  @NonNull public final TextView tvSaveBtn;
  @NonNull public final LinearLayout clLoading;
  @NonNull public final ProgressBar pbLoading;
  @NonNull public final TextView tvLoadingProgress;

  private ActivityAiEffectCommonEditBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.tbTitle = LayoutToolbarBinding.bind(rootView.findViewById(R.id.tb_title));
    this.ivExhibit = rootView.findViewById(R.id.iv_exhibit);
    this.rvTypeList = rootView.findViewById(R.id.rv_type_list);
    this.tvSaveBtn = rootView.findViewById(R.id.tv_save_btn);
    this.clLoading = rootView.findViewById(R.id.cl_loading);
    this.pbLoading = rootView.findViewById(R.id.pb_loading);
    this.tvLoadingProgress = rootView.findViewById(R.id.tv_loading_progress);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_ai_effect_common_edit, null, false));
  }

  @NonNull
  public static ActivityAiEffectCommonEditBinding bind(@NonNull View rootView) {
    return new ActivityAiEffectCommonEditBinding((FrameLayout) rootView);
  }
}
