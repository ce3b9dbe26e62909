/*
 * Wraps the fragment_task_day layout. inflate builds the tree, and bind finds five views under the
 * root, from iv_flag to tv_title, keeping them as final fields beside the root that getRoot
 * returns. bind is the single path to an instance, so a binding either holds all five views or is
 * never created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class FragmentTaskDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llTaskTop;

  @NonNull
  public final RecyclerView rvTaskNew;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentTaskDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
      @NonNull LinearLayout llTaskTop, @NonNull RecyclerView rvTaskNew,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.llTaskTop = llTaskTop;
    this.rvTaskNew = rvTaskNew;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build LayoutParams for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below. If asked to attach, inflate would return parent instead
    // of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_task_day, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDayBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_flag;
      // The generic lookup casts to the local's type at this assignment, so a view with this id
      // but another class throws ClassCastException.
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ll_task_top;
      LinearLayout llTaskTop = ViewBindings.findChildViewById(rootView, id);
      if (llTaskTop == null) {
        break missingId;
      }

      id = R.id.rv_task_new;
      RecyclerView rvTaskNew = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskNew == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, and any other root type throws
      // ClassCastException.
      return new FragmentTaskDayBinding((LinearLayout) rootView, ivFlag, llTaskTop, rvTaskNew,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both iv_flag and tv_title were absent, id would still hold R.id.iv_flag, because the
    // first failed lookup ends the block and later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
