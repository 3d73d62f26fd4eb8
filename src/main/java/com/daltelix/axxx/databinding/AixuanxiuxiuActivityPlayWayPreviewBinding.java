/*
 * Gives typed access to an inflated layout's back button, preview image, title image, upload
 * button and subtitle. Both inflate overloads create the view tree and pass it to bind. bind looks
 * up every child by id before the private constructor runs, so a returned instance never holds a
 * null view.
 */
package com.daltelix.axxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.daltelix.axxx.R;

import unnamed.StringDecoder;

public final class AixuanxiuxiuActivityPlayWayPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final BLTextView uploadButton;

  @NonNull
  public final TextView subTitle;

  /**
   * Only bind calls this, and only after every lookup has found its view.
   */
  private AixuanxiuxiuActivityPlayWayPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView previewImage,
      @NonNull ImageView titleImage, @NonNull BLTextView uploadButton,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.previewImage = previewImage;
    this.titleImage = titleImage;
    this.uploadButton = uploadButton;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AixuanxiuxiuActivityPlayWayPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AixuanxiuxiuActivityPlayWayPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aixuanxiuxiu_activity_play_way_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AixuanxiuxiuActivityPlayWayPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the constructor. id still holds the
    // failing id, so the exception names the first missing view in lookup order: back, preview,
    // title, upload, subtitle.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tv_btn_upload_img;
      BLTextView uploadButton = rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException instead.
      return new AixuanxiuxiuActivityPlayWayPreviewBinding((ConstraintLayout) rootView, backButton,
          previewImage, titleImage, uploadButton, subTitle);
    }
    // The id is turned into its full resource name, and the text from StringDecoder.decode is
    // placed in front of it as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==")
        .concat(missingId));
  }
}
