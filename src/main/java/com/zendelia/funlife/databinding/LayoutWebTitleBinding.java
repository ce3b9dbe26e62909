/*
 * Wraps the layout_web_title layout, whose root is a RelativeLayout. bind finds five child views,
 * btn_back through tv_title, and exposes the root both through getRoot and as titleLayout. A
 * binding exists only after all five lookups succeed.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutWebTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  /**
   * This is a TextView, while btnBack, btnClose and ivQuestion are ImageViews, so the view under
   * btn_question must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnQuestion;

  @NonNull
  public final ImageView ivQuestion;

  /**
   * Not found by lookup: bind reuses the root for it, so titleLayout and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  private LayoutWebTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClose, @NonNull TextView btnQuestion, @NonNull ImageView ivQuestion,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnQuestion = btnQuestion;
    this.ivQuestion = ivQuestion;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no container from which to build LayoutParams for
    // the RelativeLayout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return parent, so attaching is done below and bind always
    // gets the RelativeLayout root.
    View root = inflater.inflate(R.layout.layout_web_title, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebTitleBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_question;
      TextView btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      return new LayoutWebTitleBinding((RelativeLayout) rootView, btnBack, btnClose, btnQuestion,
          ivQuestion, titleLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if btn_back and btn_close are found but btn_question is missing, id stays at
    // R.id.btn_question, and iv_question and tv_title are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
