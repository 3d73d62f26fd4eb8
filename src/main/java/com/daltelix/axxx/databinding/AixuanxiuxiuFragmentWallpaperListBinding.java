/*
 * Gives typed access to a layout made of a single RecyclerView. The root and the recyclerView
 * field are the same instance, both set from the cast in bind. The two inflate overloads create
 * the view and hand it on to bind.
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

public final class AixuanxiuxiuFragmentWallpaperListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AixuanxiuxiuFragmentWallpaperListBinding(@NonNull RecyclerView rootView,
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
  public static AixuanxiuxiuFragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AixuanxiuxiuFragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so addView is the only way the root gets attached.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aixuanxiuxiu_fragment_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AixuanxiuxiuFragmentWallpaperListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Rejects a null root before the cast below, using a decoded message.
      throw new NullPointerException(StringDecoder.decode("RlpXQWRRVEU="));
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new AixuanxiuxiuFragmentWallpaperListBinding((RecyclerView) rootView, recyclerView);
  }
}
