/*
 * Binds the activity_get_verify_code layout. inflate builds the view tree and hands it to bind,
 * which finds the back image, two text views and the VerificationCodeInputView by id and stores
 * them in final fields. bind is the only caller of the private constructor, so an instance exists
 * only when every view was found; otherwise a NullPointerException names the first missing id.
 * getRoot returns the LinearLayout at the top of the layout.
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

import com.zendelia.funlife.ui.widget.view.VerificationCodeInputView;
import com.zendelia.funlife.R;

public final class ActivityGetVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final VerificationCodeInputView vcvEtVerification;

  private ActivityGetVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvSendCode,
      @NonNull VerificationCodeInputView vcvEtVerification) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvPhoneNum = tvPhoneNum;
    this.tvSendCode = tvSendCode;
    this.vcvEtVerification = vcvEtVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_* attributes get no LayoutParams, so callers that
    // need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when true was requested, so the inflater returns the
    // layout root rather than the parent, and the root is then added by hand. Callers passing true
    // must supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_get_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetVerifyCodeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.vcv_et_verification;
      VerificationCodeInputView vcvEtVerification = ViewBindings.findChildViewById(rootView, id);
      if (vcvEtVerification == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; passing any other view
      // throws ClassCastException.
      return new ActivityGetVerifyCodeBinding((LinearLayout) rootView, btnBack, tvPhoneNum,
          tvSendCode, vcvEtVerification);
    }
    // This is reached only through a break, with id still holding the lookup that returned null.
    // getResourceName turns that id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
