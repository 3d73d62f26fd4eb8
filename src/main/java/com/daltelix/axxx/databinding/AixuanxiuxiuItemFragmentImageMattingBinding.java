/*
 * Wraps a layout with a FrameLayout root and a single ImageView with id iv_img. Whether it comes
 * from inflate or from a direct call, the tree always passes through bind. bind fails fast if the
 * image is absent, so imageView is never null.
 */
package com.daltelix.axxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.axxx.R;

import unnamed.StringDecoder;

public final class AixuanxiuxiuItemFragmentImageMattingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private AixuanxiuxiuItemFragmentImageMattingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AixuanxiuxiuItemFragmentImageMattingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AixuanxiuxiuItemFragmentImageMattingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The root joins parent only through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.aixuanxiuxiu_item_fragment_image_matting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AixuanxiuxiuItemFragmentImageMattingBinding bind(@NonNull View rootView) {
    int id;
    // A missing iv_img jumps past the return to the throw below, with id still set.
    missingId: {
      id = R.id.iv_img;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root throws a
      // ClassCastException.
      return new AixuanxiuxiuItemFragmentImageMattingBinding((FrameLayout) rootView, imageView);
    }
    // Builds the error text from the decoded prefix and the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==")
        .concat(missingId));
  }
}
