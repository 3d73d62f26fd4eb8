package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;

/**
 * View binding for dialog_face_detail_upload_photo. Each field is the view of that id, non-null once bind
 * returns.
 */
public final class DialogFaceDetailUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final LinearLayout llBtnTakePhoto;

  @NonNull
  public final LinearLayout llBtnSelectFromAlbum;

  private DialogFaceDetailUploadPhotoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg, @NonNull ImageView ivBtnClose, @NonNull LinearLayout llBtnTakePhoto, @NonNull LinearLayout llBtnSelectFromAlbum) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivBtnClose = ivBtnClose;
    this.llBtnTakePhoto = llBtnTakePhoto;
    this.llBtnSelectFromAlbum = llBtnSelectFromAlbum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceDetailUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceDetailUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_face_detail_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceDetailUploadPhotoBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = rootView.findViewById(id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.ll_btn_take_photo;
      LinearLayout llBtnTakePhoto = rootView.findViewById(id);
      if (llBtnTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_btn_select_from_album;
      LinearLayout llBtnSelectFromAlbum = rootView.findViewById(id);
      if (llBtnSelectFromAlbum == null) {
        break missingId;
      }

      return new DialogFaceDetailUploadPhotoBinding((FrameLayout) rootView, (FrameLayout) rootView, ivBtnClose, llBtnTakePhoto, llBtnSelectFromAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
