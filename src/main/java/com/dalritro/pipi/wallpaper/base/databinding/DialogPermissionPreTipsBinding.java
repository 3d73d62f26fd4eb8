/*
 * Binds the dialog_permission_pre_tips layout, whose root is a BLConstraintLayout, to typed fields
 * for one BLTextView and two TextViews. inflate creates the tree from a LayoutInflater and defers
 * to bind, which resolves the three ids in order and stops at the first one that is absent. The
 * constructor is private and bind calls it only after every lookup returned non-null, so a binding
 * never holds a null view.
 */
package com.dalritro.pipi.wallpaper.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.dalritro.pipi.wallpaper.base.R;

import unnamed.StringDecoder;

public final class DialogPermissionPreTipsBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView tvBtnKnown;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogPermissionPreTipsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView tvBtnKnown, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBtnKnown = tvBtnKnown;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionPreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionPreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_pre_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionPreTipsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // The BLTextView is looked up first, so when several ids are absent, tv_btn_known is the one
      // reported.
      id = R.id.tv_btn_known;
      BLTextView tvBtnKnown = rootView.findViewById(id);
      if (tvBtnKnown == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view itself must be a BLConstraintLayout; any other root type makes this cast
      // throw ClassCastException.
      return new DialogPermissionPreTipsBinding((BLConstraintLayout) rootView, tvBtnKnown,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded message text is followed by the full name from getResourceName, in the form
    // package:id/tv_title, and the failure surfaces as a NullPointerException.
    throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==").concat(missingId));
  }
}
