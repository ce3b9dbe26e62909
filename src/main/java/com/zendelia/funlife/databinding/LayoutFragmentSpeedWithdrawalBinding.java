/*
 * Wraps one inflated withdrawal layout, whose root is a LinearLayout, and keeps a direct reference
 * to each of its ten child views so callers need no id lookups of their own. Both inflate
 * overloads lead to bind. bind looks up each view by id in a fixed order and calls the private
 * constructor only after every lookup has succeeded. The layout is inflated from R.layout, while
 * every child id is read from com.zendelia.funlife.xmyp.R. Instances hold nothing beyond these
 * final references.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;
import com.zendelia.funlife.ui.widget.view.LooperTextView;

public final class LayoutFragmentSpeedWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnGetMoney;

  @NonNull
  public final TextView btnModifyAli;

  @NonNull
  public final TextView btnWithdrawal;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvAliAccountNumber;

  @NonNull
  public final TextView tvAmountCurrent;

  @NonNull
  public final TextView tvGetMoney;

  @NonNull
  public final LooperTextView tvLoopText;

  @NonNull
  public final TextView tvWithdrawAmount;

  @NonNull
  public final TextView tvWithdrawTips;

  /**
   * Private, so bind is the only way to get an instance; bind has null-checked every child first,
   * so each public field is non-null for the object's whole life.
   */
  private LayoutFragmentSpeedWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnGetMoney, @NonNull TextView btnModifyAli,
      @NonNull TextView btnWithdrawal, @NonNull ImageView ivMark,
      @NonNull TextView tvAliAccountNumber, @NonNull TextView tvAmountCurrent,
      @NonNull TextView tvGetMoney, @NonNull LooperTextView tvLoopText,
      @NonNull TextView tvWithdrawAmount, @NonNull TextView tvWithdrawTips) {
    this.rootView = rootView;
    this.btnGetMoney = btnGetMoney;
    this.btnModifyAli = btnModifyAli;
    this.btnWithdrawal = btnWithdrawal;
    this.ivMark = ivMark;
    this.tvAliAccountNumber = tvAliAccountNumber;
    this.tvAmountCurrent = tvAmountCurrent;
    this.tvGetMoney = tvGetMoney;
    this.tvLoopText = tvLoopText;
    this.tvWithdrawAmount = tvWithdrawAmount;
    this.tvWithdrawTips = tvWithdrawTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout object that bind cast from the view it was given, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSpeedWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params on the layout's root element are not applied and the view
    // stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentSpeedWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; attaching, when asked, is
    // done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_speed_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentSpeedWithdrawalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the first in this order is
      // reported. If btn_get_money is found but btn_modify_ali is not, id holds btn_modify_ali at
      // the break and the message names it. A view of the wrong type throws ClassCastException
      // when the generic result is assigned, not the missing-view error.
      id = com.zendelia.funlife.xmyp.R.id.btn_get_money;
      LinearLayout btnGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMoney == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.btn_modify_ali;
      TextView btnModifyAli = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyAli == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.btn_withdrawal;
      TextView btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_ali_account_number;
      TextView tvAliAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAliAccountNumber == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_amount_current;
      TextView tvAmountCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCurrent == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_get_money;
      TextView tvGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMoney == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_loop_text;
      LooperTextView tvLoopText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopText == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_withdraw_amount;
      TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_withdraw_tips;
      TextView tvWithdrawTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all ten children were found.
      return new LayoutFragmentSpeedWithdrawalBinding((LinearLayout) rootView, btnGetMoney,
          btnModifyAli, btnWithdrawal, ivMark, tvAliAccountNumber, tvAmountCurrent, tvGetMoney,
          tvLoopText, tvWithdrawAmount, tvWithdrawTips);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, for
    // example one ending in id/btn_modify_ali.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
