/*
 * Wraps the layout_search_title layout. bind finds btn_back, btn_delete, btn_search and
 * edt_search, in that order, under a LinearLayout root, and inflate feeds it a freshly built tree.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Unlike btnBack and btnDelete, this is a TextView, so the view with id btn_search must be a
   * TextView or a subclass for bind to succeed.
   */
  @NonNull
  public final TextView btnSearch;

  /**
   * Held as an EditText so callers can read and change its text directly. A view of another class
   * under edt_search fails the cast in bind.
   */
  @NonNull
  public final EditText edtSearch;

  private LayoutSearchTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull TextView btnSearch, @NonNull EditText edtSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to build LayoutParams for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the layout root, since inflate would
    // return parent if it attached.
    View root = inflater.inflate(R.layout.layout_search_title, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTitleBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, and another root type throws ClassCastException.
      return new LayoutSearchTitleBinding((LinearLayout) rootView, btnBack, btnDelete, btnSearch,
          edtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If btn_back is present and btn_delete is missing, id is R.id.btn_delete, and btn_search and
    // edt_search are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
