/*
 * Binds the withdrawal detail screen: a title bar include, a SmartRefreshLayout, a RecyclerView
 * named rvProcess, and seven TextViews for account, amounts, contact and state. Creation runs from
 * inflate to bind to the private constructor. bind stops at the first id it cannot find by
 * throwing NullPointerException, so there is never a partly bound instance. Each call returns a
 * new binding over whatever view tree it is given.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendelia.funlife.R;

public final class ActivityWithdrawalDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding include;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvProcess;

  /**
   * The seven TextView fields are plain references, and the binding sets no text on them.
   */
  @NonNull
  public final TextView tvAccountNo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountReceive;

  @NonNull
  public final TextView tvAmountService;

  @NonNull
  public final TextView tvAmountWithdrawal;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvState;

  private ActivityWithdrawalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding include, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvProcess, @NonNull TextView tvAccountNo, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountReceive, @NonNull TextView tvAmountService,
      @NonNull TextView tvAmountWithdrawal, @NonNull TextView tvContact,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.include = include;
    this.refreshLayout = refreshLayout;
    this.rvProcess = rvProcess;
    this.tvAccountNo = tvAccountNo;
    this.tvAmount = tvAmount;
    this.tvAmountReceive = tvAmountReceive;
    this.tvAmountService = tvAmountService;
    this.tvAmountWithdrawal = tvAmountWithdrawal;
    this.tvContact = tvContact;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdrawal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      // include is looked up first. If it and tv_state are both absent, the error names include,
      // since its break fires before the rest run.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapped only after the null check, so LayoutTitleBarBinding.bind always gets the view that
      // was found.
      LayoutTitleBarBinding binding_include = LayoutTitleBarBinding.bind(include);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_process;
      RecyclerView rvProcess = ViewBindings.findChildViewById(rootView, id);
      if (rvProcess == null) {
        break missingId;
      }

      id = R.id.tv_account_no;
      TextView tvAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNo == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The four amount TextViews have separate ids, each with its own check, so any one of them
      // being absent stops binding.
      id = R.id.tv_amount_receive;
      TextView tvAmountReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountReceive == null) {
        break missingId;
      }

      id = R.id.tv_amount_service;
      TextView tvAmountService = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountService == null) {
        break missingId;
      }

      id = R.id.tv_amount_withdrawal;
      TextView tvAmountWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reaching here means all ten lookups succeeded. The cast then requires a LinearLayout root.
      return new ActivityWithdrawalDetailBinding((LinearLayout) rootView, binding_include,
          refreshLayout, rvProcess, tvAccountNo, tvAmount, tvAmountReceive, tvAmountService,
          tvAmountWithdrawal, tvContact, tvState);
    }
    // id holds the last value assigned before the break, which is the id that was not found.
    // getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
