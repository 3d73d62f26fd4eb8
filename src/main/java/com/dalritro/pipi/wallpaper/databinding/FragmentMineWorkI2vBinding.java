package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.drake.brv.PageRefreshLayout;

/**
 * View binding for fragment_mine_work_i2v.
 */
public final class FragmentMineWorkI2vBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final View deleteView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  private FragmentMineWorkI2vBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.backView = rootView.findViewById(R.id.backView);
    this.deleteView = rootView.findViewById(R.id.deleteView);
    this.emptyView = rootView.findViewById(R.id.emptyView);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineWorkI2vBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_work_i2v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineWorkI2vBinding bind(@NonNull View rootView) {
    return new FragmentMineWorkI2vBinding(rootView);
  }
}
