package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for dialog_exit_app. Each field is the view of that id, non-null once bind returns.
 */
public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final Space spaceAboveAd;

  @NonNull
  public final TextView tvBtnExit;

  @NonNull
  public final TextView tvBtnStay;

  private DialogExitAppBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdContainer, @NonNull Space spaceAboveAd, @NonNull TextView tvBtnExit, @NonNull TextView tvBtnStay) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.spaceAboveAd = spaceAboveAd;
    this.tvBtnExit = tvBtnExit;
    this.tvBtnStay = tvBtnStay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // Views are looked up in field order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.space_above_ad;
      Space spaceAboveAd = rootView.findViewById(id);
      if (spaceAboveAd == null) {
        break missingId;
      }

      id = R.id.tv_btn_exit;
      TextView tvBtnExit = rootView.findViewById(id);
      if (tvBtnExit == null) {
        break missingId;
      }

      id = R.id.tv_btn_stay;
      TextView tvBtnStay = rootView.findViewById(id);
      if (tvBtnStay == null) {
        break missingId;
      }

      return new DialogExitAppBinding((LinearLayout) rootView, flAdContainer, spaceAboveAd, tvBtnExit, tvBtnStay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
