package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.finevideo.R;

/** View binding for dialog_sign_double_reward: each field is the view of that id. */
public final class DialogSignDoubleRewardBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView ivBtnClose;
  @NonNull public final android.widget.TextView tvCongratulation;
  @NonNull public final android.widget.TextView tvTotalPrizePool;
  @NonNull public final android.widget.TextView tvMoneyLeft;
  @NonNull public final android.widget.TextView tvPbLeft;
  @NonNull public final android.widget.ImageView ivBgRedpacketRight;
  @NonNull public final android.widget.TextView tvMoneyRight;
  @NonNull public final android.widget.TextView tvMoneySeventh;
  @NonNull public final android.widget.ProgressBar pbSign;
  @NonNull public final android.widget.ImageView ivIndicator;
  @NonNull public final androidx.constraintlayout.widget.Group groupRedpacketLeft;
  @NonNull public final androidx.constraintlayout.widget.Group groupRedpacketRight;
  @NonNull public final androidx.constraintlayout.widget.Group groupPb;
  @NonNull public final androidx.constraintlayout.widget.Group groupRedpacketSeventh;
  @NonNull public final android.widget.FrameLayout flBtnBottomBtn;

  private DialogSignDoubleRewardBinding(@NonNull View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    this.ivBtnClose = find(rootView, R.id.iv_btn_close);
    this.tvCongratulation = find(rootView, R.id.tv_congratulation);
    this.tvTotalPrizePool = find(rootView, R.id.tv_total_prize_pool);
    this.tvMoneyLeft = find(rootView, R.id.tv_money_left);
    this.tvPbLeft = find(rootView, R.id.tv_pb_left);
    this.ivBgRedpacketRight = find(rootView, R.id.iv_bg_redpacket_right);
    this.tvMoneyRight = find(rootView, R.id.tv_money_right);
    this.tvMoneySeventh = find(rootView, R.id.tv_money_seventh);
    this.pbSign = find(rootView, R.id.pb_sign);
    this.ivIndicator = find(rootView, R.id.iv_indicator);
    this.groupRedpacketLeft = find(rootView, R.id.group_redpacket_left);
    this.groupRedpacketRight = find(rootView, R.id.group_redpacket_right);
    this.groupPb = find(rootView, R.id.group_pb);
    this.groupRedpacketSeventh = find(rootView, R.id.group_redpacket_seventh);
    this.flBtnBottomBtn = find(rootView, R.id.fl_btn_bottom_btn);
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
  public static DialogSignDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignDoubleRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_double_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignDoubleRewardBinding bind(@NonNull View rootView) {
    return new DialogSignDoubleRewardBinding(rootView);
  }
}
