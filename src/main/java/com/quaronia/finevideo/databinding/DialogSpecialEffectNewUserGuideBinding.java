package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for dialog_special_effect_new_user_guide. Each field is the view of that id, non-null once bind returns.
 */
public final class DialogSpecialEffectNewUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivJump;

  private DialogSpecialEffectNewUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull ImageView ivJump) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivJump = ivJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecialEffectNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialEffectNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_special_effect_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialEffectNewUserGuideBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_jump;
      ImageView ivJump = rootView.findViewById(id);
      if (ivJump == null) {
        break missingId;
      }

      return new DialogSpecialEffectNewUserGuideBinding((ConstraintLayout) rootView, ivClose, ivImage, ivJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
