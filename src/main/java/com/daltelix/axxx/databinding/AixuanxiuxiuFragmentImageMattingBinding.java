/*
 * Binds a layout whose root view is itself a RecyclerView, so rootView and recyclerView refer to
 * the same object. bind does no child lookup; it only checks for null and casts.
 */
package com.daltelix.axxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.axxx.R;

import unnamed.StringDecoder;

public final class AixuanxiuxiuFragmentImageMattingBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AixuanxiuxiuFragmentImageMattingBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AixuanxiuxiuFragmentImageMattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AixuanxiuxiuFragmentImageMattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching happens only through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aixuanxiuxiu_fragment_image_matting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AixuanxiuxiuFragmentImageMattingBinding bind(@NonNull View rootView) {
    // A null root fails here, before the cast, with a NullPointerException whose message is
    // decoded text.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("RlpXQWRRVEU="));
    }

    // A root of any other view type throws a ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new AixuanxiuxiuFragmentImageMattingBinding((RecyclerView) rootView, recyclerView);
  }
}
