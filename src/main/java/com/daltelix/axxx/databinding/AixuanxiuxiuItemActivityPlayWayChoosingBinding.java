/*
 * Binds a layout made of a FrameLayout root that holds one ImageView with id iv_img. inflate
 * builds the tree and bind resolves the image, so the constructor only ever receives a view that
 * was found.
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

public final class AixuanxiuxiuItemActivityPlayWayChoosingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private AixuanxiuxiuItemActivityPlayWayChoosingBinding(@NonNull FrameLayout rootView,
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
  public static AixuanxiuxiuItemActivityPlayWayChoosingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached; adding the root to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AixuanxiuxiuItemActivityPlayWayChoosingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The addView below attaches when asked, and throws
    // if parent is null in that case.
    View root = inflater.inflate(R.layout.aixuanxiuxiu_item_activity_play_way_choosing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AixuanxiuxiuItemActivityPlayWayChoosingBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so breaking out always means iv_img was not found. id keeps that
    // value for the message.
    missingId: {
      id = R.id.iv_img;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout causes a ClassCastException here.
      return new AixuanxiuxiuItemActivityPlayWayChoosingBinding((FrameLayout) rootView, imageView);
    }
    // The message is the decoded prefix with the resource name of iv_img appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==")
        .concat(missingId));
  }
}
