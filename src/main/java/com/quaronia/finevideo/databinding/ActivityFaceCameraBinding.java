package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.otaliastudios.cameraview.CameraView;
import com.quaronia.finevideo.R;

/**
 * View binding for activity_face_camera. Each field is the view of that id, non-null once bind
 * returns.
 */
public final class ActivityFaceCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivChange;

  @NonNull
  public final TextView ivConfirm;

  @NonNull
  public final ImageView ivImagePreview;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView ivOverturn;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final CameraView pvPreview;

  @NonNull
  public final TextView tvLoading;

  private ActivityFaceCameraBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clConfirm, @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clPreview, @NonNull ImageView ivBack, @NonNull TextView ivChange, @NonNull TextView ivConfirm, @NonNull ImageView ivImagePreview, @NonNull ImageView ivLoading, @NonNull TextView ivOverturn, @NonNull ImageView ivShoot, @NonNull CameraView pvPreview, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.clConfirm = clConfirm;
    this.clLoading = clLoading;
    this.clPreview = clPreview;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivConfirm = ivConfirm;
    this.ivImagePreview = ivImagePreview;
    this.ivLoading = ivLoading;
    this.ivOverturn = ivOverturn;
    this.ivShoot = ivShoot;
    this.pvPreview = pvPreview;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCameraBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cl_confirm;
      ConstraintLayout clConfirm = rootView.findViewById(id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = rootView.findViewById(id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      TextView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      TextView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_image_preview;
      ImageView ivImagePreview = rootView.findViewById(id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_overturn;
      TextView ivOverturn = rootView.findViewById(id);
      if (ivOverturn == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = rootView.findViewById(id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.pv_preview;
      CameraView pvPreview = rootView.findViewById(id);
      if (pvPreview == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ActivityFaceCameraBinding((FrameLayout) rootView, clConfirm, clLoading, clPreview, ivBack, ivChange, ivConfirm, ivImagePreview, ivLoading, ivOverturn, ivShoot, pvPreview, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
