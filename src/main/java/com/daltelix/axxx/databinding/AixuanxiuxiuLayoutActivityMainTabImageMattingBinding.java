/*
 * Binds a LinearLayout that holds a TextView for the tab name and an indicator view. Inflation
 * through either inflate overload always ends in bind. bind finds both children by id in a fixed
 * order and builds the binding only when both exist; otherwise it throws, naming the first one
 * missing.
 */
package com.daltelix.axxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLView;
import com.daltelix.axxx.R;

import unnamed.StringDecoder;

public final class AixuanxiuxiuLayoutActivityMainTabImageMattingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabName;

  @NonNull
  public final BLView indicator;

  /**
   * Reached only from bind, once both children have been found.
   */
  private AixuanxiuxiuLayoutActivityMainTabImageMattingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tabName, @NonNull BLView indicator) {
    this.rootView = rootView;
    this.tabName = tabName;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AixuanxiuxiuLayoutActivityMainTabImageMattingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AixuanxiuxiuLayoutActivityMainTabImageMattingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The addView below is the sole attach step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.aixuanxiuxiu_layout_activity_main_tab_image_matting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AixuanxiuxiuLayoutActivityMainTabImageMattingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters for error reporting. If both views are missing, id still holds
    // tv_tab_name's id, because the break happens before the indicator lookup.
    missingId: {
      id = R.id.tv_tab_name;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      BLView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException at this cast.
      return new AixuanxiuxiuLayoutActivityMainTabImageMattingBinding((LinearLayout) rootView, tabName,
          indicator);
    }
    // The resource name of the missing id is appended to the decoded prefix as the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==")
        .concat(missingId));
  }
}
