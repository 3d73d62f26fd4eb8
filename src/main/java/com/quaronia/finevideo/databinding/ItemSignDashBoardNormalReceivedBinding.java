package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for item_sign_dash_board_normal_received: each field is the view of that id. */
public final class ItemSignDashBoardNormalReceivedBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView tvMoney;
  @NonNull public final android.widget.TextView tvTitleDay;

  private ItemSignDashBoardNormalReceivedBinding(@NonNull View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    this.tvMoney = find(rootView, R.id.tv_money);
    this.tvTitleDay = find(rootView, R.id.tv_title_day);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  private static <V extends View> V find(View rootView, int id) {
    V view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static ItemSignDashBoardNormalReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDashBoardNormalReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_dash_board_normal_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDashBoardNormalReceivedBinding bind(@NonNull View rootView) {
    return new ItemSignDashBoardNormalReceivedBinding(rootView);
  }
}
