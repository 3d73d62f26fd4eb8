package com.quaronia.finevideo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.quaronia.finevideo.R;

/** View binding for dialog_remove_watermark_ad: its close icon and its watch-an-ad button. */
public final class DialogRemoveWatermarkAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final FrameLayout flBtnWatchAd;

  private DialogRemoveWatermarkAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnBack,
      @NonNull FrameLayout flBtnWatchAd) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.flBtnWatchAd = flBtnWatchAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveWatermarkAdBinding bind(@NonNull View rootView) {
    return new DialogRemoveWatermarkAdBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iv_btn_back), rootView.findViewById(R.id.fl_btn_watch_ad));
  }
}
