/*
 * Provides typed access to a FrameLayout root and its one ImageView, iv_img. Both inflate
 * overloads funnel into bind. bind returns a binding only when the image is found, and otherwise
 * throws with the view's resource name.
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

public final class AixuanxiuxiuItemFragmentWallpaperListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private AixuanxiuxiuItemFragmentWallpaperListBinding(@NonNull FrameLayout rootView,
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
  public static AixuanxiuxiuItemFragmentWallpaperListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the result is a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AixuanxiuxiuItemFragmentWallpaperListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params during inflation. Attachment happens below, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.aixuanxiuxiu_item_fragment_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AixuanxiuxiuItemFragmentWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means findViewById returned null for iv_img.
    missingId: {
      id = R.id.iv_img;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This throws a ClassCastException if the root is not a FrameLayout.
      return new AixuanxiuxiuItemFragmentWallpaperListBinding((FrameLayout) rootView, imageView);
    }
    // The name of the missing id is appended to the decoded prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==")
        .concat(missingId));
  }
}
