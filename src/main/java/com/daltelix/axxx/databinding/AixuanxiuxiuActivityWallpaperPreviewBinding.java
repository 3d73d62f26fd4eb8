/*
 * Holds references to the back button, wallpaper image and save button of an inflated layout. Both
 * inflate overloads end in bind, which resolves the three children by id before the private
 * constructor runs, so a returned instance never has a null view.
 */
package com.daltelix.axxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.daltelix.axxx.R;

import unnamed.StringDecoder;

public final class AixuanxiuxiuActivityWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView wallpaperPreview;

  @NonNull
  public final BLTextView saveButton;

  private AixuanxiuxiuActivityWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView wallpaperPreview,
      @NonNull BLTextView saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.wallpaperPreview = wallpaperPreview;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AixuanxiuxiuActivityWallpaperPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut that gives no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AixuanxiuxiuActivityWallpaperPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it,
    // while addView decides attachment. If attachToParent is true and parent is null, addView
    // fails.
    View root = inflater.inflate(R.layout.aixuanxiuxiu_activity_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AixuanxiuxiuActivityWallpaperPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order back, image, save. A null result breaks to the code after the
    // block, with id set to that view's id.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper_preview;
      ImageView wallpaperPreview = rootView.findViewById(id);
      if (wallpaperPreview == null) {
        break missingId;
      }

      id = R.id.tv_btn_save;
      BLTextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new AixuanxiuxiuActivityWallpaperPreviewBinding((ConstraintLayout) rootView, backButton,
          wallpaperPreview, saveButton);
    }
    // The message is the decoded prefix followed by the full resource name of the first id not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==")
        .concat(missingId));
  }
}
