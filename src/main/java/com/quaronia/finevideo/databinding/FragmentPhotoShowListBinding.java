package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/**
 * View binding for fragment_photo_show_list. Each field is the view of that id, non-null once bind
 * returns.
 */
public final class FragmentPhotoShowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPhotoShowList;

  private FragmentPhotoShowListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPhotoShowList) {
    this.rootView = rootView;
    this.rvPhotoShowList = rvPhotoShowList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoShowListBinding bind(@NonNull View rootView) {
    int id = R.id.rv_photo_show_list;
    RecyclerView rvPhotoShowList = rootView.findViewById(id);
    if (rvPhotoShowList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentPhotoShowListBinding((FrameLayout) rootView, rvPhotoShowList);
  }
}
