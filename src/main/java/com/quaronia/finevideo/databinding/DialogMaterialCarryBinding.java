package com.quaronia.finevideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;

/** View binding for dialog_material_carry. Each field is the view of that id. */
public final class DialogMaterialCarryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMaterialCarry;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView ivDialogConfirm;

  @NonNull
  public final ImageView ivDialogClose;

  private DialogMaterialCarryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMaterialCarry,
      @NonNull TextView tvDialogTitle, @NonNull TextView ivDialogConfirm, @NonNull ImageView ivDialogClose) {
    this.rootView = rootView;
    this.ivMaterialCarry = ivMaterialCarry;
    this.tvDialogTitle = tvDialogTitle;
    this.ivDialogConfirm = ivDialogConfirm;
    this.ivDialogClose = ivDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialCarryBinding bind(@NonNull View rootView) {
    return new DialogMaterialCarryBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_material_carry), rootView.findViewById(R.id.tv_dialog_title),
        rootView.findViewById(R.id.iv_dialog_confirm), rootView.findViewById(R.id.iv_dialog_close));
  }
}
