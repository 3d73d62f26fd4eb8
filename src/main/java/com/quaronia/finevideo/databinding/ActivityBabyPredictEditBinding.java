package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;

/**
 * View binding for activity_baby_predict_edit. Each field is the view of that id, non-null once
 * bind returns.
 */
public final class ActivityBabyPredictEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout flFather;

  @NonNull
  public final ImageView ivFather;

  @NonNull
  public final ImageView ivFatherAdd;

  @NonNull
  public final FrameLayout flMother;

  @NonNull
  public final ImageView ivMother;

  @NonNull
  public final ImageView ivMotherAdd;

  @NonNull
  public final FrameLayout flGirl;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final FrameLayout flBoy;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final ImageView ivStartPredict;

  private ActivityBabyPredictEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull FrameLayout flFather, @NonNull ImageView ivFather, @NonNull ImageView ivFatherAdd, @NonNull FrameLayout flMother, @NonNull ImageView ivMother, @NonNull ImageView ivMotherAdd, @NonNull FrameLayout flGirl, @NonNull TextView tvGirl, @NonNull FrameLayout flBoy, @NonNull TextView tvBoy, @NonNull ImageView ivStartPredict) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.flFather = flFather;
    this.ivFather = ivFather;
    this.ivFatherAdd = ivFatherAdd;
    this.flMother = flMother;
    this.ivMother = ivMother;
    this.ivMotherAdd = ivMotherAdd;
    this.flGirl = flGirl;
    this.tvGirl = tvGirl;
    this.flBoy = flBoy;
    this.tvBoy = tvBoy;
    this.ivStartPredict = ivStartPredict;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_predict_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictEditBinding bind(@NonNull View rootView) {
    return new ActivityBabyPredictEditBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_back),
        (FrameLayout) rootView.findViewById(R.id.fl_father),
        (ImageView) rootView.findViewById(R.id.iv_father),
        (ImageView) rootView.findViewById(R.id.iv_father_add),
        (FrameLayout) rootView.findViewById(R.id.fl_mother),
        (ImageView) rootView.findViewById(R.id.iv_mother),
        (ImageView) rootView.findViewById(R.id.iv_mother_add),
        (FrameLayout) rootView.findViewById(R.id.fl_girl),
        (TextView) rootView.findViewById(R.id.tv_girl),
        (FrameLayout) rootView.findViewById(R.id.fl_boy),
        (TextView) rootView.findViewById(R.id.tv_boy),
        (ImageView) rootView.findViewById(R.id.iv_start_predict));
  }
}
