/*
 * Gives typed access to the ten views of the login_activity layout, under a ConstraintLayout root.
 * Both inflate overloads pass the new tree to bind. bind resolves ids drawn from three different R
 * classes one at a time, in a fixed order, and gives up at the first id it cannot find. A binding
 * object exists only when every lookup succeeded, so callers can read any public field without a
 * null check.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView btnGetVerificationCode;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivFlagFloat;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final TextView ivTips;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so instances can only come from bind, which passes in views it has already checked
   * for null.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull TextView btnGetVerificationCode,
      @NonNull CheckBox cbProtocol, @NonNull EditText etPhone, @NonNull ImageView ivFlagFloat,
      @NonNull ImageView ivSlogan, @NonNull TextView ivTips, @NonNull TextView tvProtocol,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnGetVerificationCode = btnGetVerificationCode;
    this.cbProtocol = cbProtocol;
    this.etPhone = etPhone;
    this.ivFlagFloat = ivFlagFloat;
    this.ivSlogan = ivSlogan;
    this.ivTips = ivTips;
    this.tvProtocol = tvProtocol;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a given parent only shapes the layout parameters. With
    // attachToParent true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // btn_back resolves through com.pic.choose.R and btn_delete through com.zendelia.funlife.xmyp.R.
      // All other ids use this package's R. A layout that drops or renames either one fails here.
      id = com.pic.choose.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // From here on every id comes from this package's R. The order of these lookups decides
      // which id the exception names when several views are missing at once.
      id = R.id.btn_get_verificationCode;
      TextView btnGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_flag_float;
      ImageView ivFlagFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagFloat == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      TextView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root of the wrong type
      // surfaces as a ClassCastException here rather than as a missing-view error.
      return new LoginActivityBinding((ConstraintLayout) rootView, btnBack, btnDelete,
          btnGetVerificationCode, cbProtocol, etPhone, ivFlagFloat, ivSlogan, ivTips, tvProtocol,
          tvText);
    }
    // getResourceName turns the failing id into a package:type/name string for the message. An id
    // unknown to these resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
