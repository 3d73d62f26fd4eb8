package com.quaronia.finevideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;

/** View binding for item_ai_effect_hair_style_child_list: a hair style's picture, name, lock tag and selection frame. */
public final class ItemAiEffectHairStyleChildListBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView ivStylePreview;
  @NonNull public final View viewSelected;
  @NonNull public final ImageView ivVipTag;
  @NonNull public final TextView tvStyleName;

  private ItemAiEffectHairStyleChildListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.ivStylePreview = rootView.findViewById(R.id.iv_style_preview);
    this.viewSelected = rootView.findViewById(R.id.view_selected);
    this.ivVipTag = rootView.findViewById(R.id.iv_vip_tag);
    this.tvStyleName = rootView.findViewById(R.id.tv_style_name);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectHairStyleChildListBinding bind(@NonNull View rootView) {
    return new ItemAiEffectHairStyleChildListBinding((FrameLayout) rootView);
  }
}
