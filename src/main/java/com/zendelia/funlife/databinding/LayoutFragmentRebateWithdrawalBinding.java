/*
 * Gives typed access to eight child views of R.layout.layout_fragment_rebate_withdrawal, whose
 * root is a LinearLayout. Both inflate methods end in bind. bind resolves each view by id, passes
 * them to the private constructor and returns the binding, or throws a NullPointerException naming
 * the first id it could not find. The binding keeps only these final view references and the root.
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

import com.zendelia.funlife.R;

public final class LayoutFragmentRebateWithdrawalBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind fills it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBindAli;

  @NonNull
  public final TextView btnModifyAli;

  @NonNull
  public final TextView btnWithdrawal;

  @NonNull
  public final RecyclerView rvWithdrawal;

  @NonNull
  public final TextView tvAliAccountNumber;

  @NonNull
  public final TextView tvAmountCurrent;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvWithdrawTips;

  /**
   * Private, and called only from bind after all eight lookups succeed, so no field is ever null
   * on an instance.
   */
  private LayoutFragmentRebateWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBindAli, @NonNull TextView btnModifyAli, @NonNull TextView btnWithdrawal,
      @NonNull RecyclerView rvWithdrawal, @NonNull TextView tvAliAccountNumber,
      @NonNull TextView tvAmountCurrent, @NonNull TextView tvServiceCharge,
      @NonNull TextView tvWithdrawTips) {
    this.rootView = rootView;
    this.btnBindAli = btnBindAli;
    this.btnModifyAli = btnModifyAli;
    this.btnWithdrawal = btnWithdrawal;
    this.rvWithdrawal = rvWithdrawal;
    this.tvAliAccountNumber = tvAliAccountNumber;
    this.tvAmountCurrent = tvAmountCurrent;
    this.tvServiceCharge = tvServiceCharge;
    this.tvWithdrawTips = tvWithdrawTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentRebateWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentRebateWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the inflated root rather than parent. The
    // manual addView below does the attaching, and it throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_fragment_rebate_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in declaration order and reports only the first missing one. All ids here are
   * read from com.zendelia.funlife.xmyp.R, while the layout itself is inflated from com.zendelia.funlife.R.
   */
  @NonNull
  public static LayoutFragmentRebateWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves id naming the view that was
      // not found. For example, with tv_service_charge absent, the first six lookups pass and id
      // still holds tv_service_charge's value at the break.
      id = com.zendelia.funlife.xmyp.R.id.btn_bind_ali;
      TextView btnBindAli = ViewBindings.findChildViewById(rootView, id);
      if (btnBindAli == null) {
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

      id = com.zendelia.funlife.xmyp.R.id.rv_withdrawal;
      RecyclerView rvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdrawal == null) {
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

      id = com.zendelia.funlife.xmyp.R.id.tv_service_charge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_withdraw_tips;
      TextView tvWithdrawTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTips == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException here, and only after
      // all eight lookups have passed.
      return new LayoutFragmentRebateWithdrawalBinding((LinearLayout) rootView, btnBindAli,
          btnModifyAli, btnWithdrawal, rvWithdrawal, tvAliAccountNumber, tvAmountCurrent,
          tvServiceCharge, tvWithdrawTips);
    }
    // Converts the id left by the failed step into its resource name for the message. An id that
    // is not a known resource makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
