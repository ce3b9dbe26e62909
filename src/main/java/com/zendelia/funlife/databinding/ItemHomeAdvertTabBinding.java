/*
 * Binds the item_home_advert_tab layout, a LinearLayout containing a plain divider View and two
 * TextViews. inflate creates the views and delegates to bind. bind fetches the divider, the
 * subtitle and the title in that order, and fails fast with the name of the first id it cannot
 * find.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class ItemHomeAdvertTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any widget the layout places at split_line passes the lookup.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvAdvSubtitle;

  @NonNull
  public final TextView tvAdvertTitle;

  private ItemHomeAdvertTabBinding(@NonNull LinearLayout rootView, @NonNull View splitLine,
      @NonNull TextView tvAdvSubtitle, @NonNull TextView tvAdvertTitle) {
    this.rootView = rootView;
    this.splitLine = splitLine;
    this.tvAdvSubtitle = tvAdvSubtitle;
    this.tvAdvertTitle = tvAdvertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAdvertTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAdvertTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the explicit addView below, which keeps the returned root the
    // inflated tab rather than the parent.
    View root = inflater.inflate(R.layout.item_home_advert_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAdvertTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tv_adv_subtitle;
      TextView tvAdvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_advert_title;
      TextView tvAdvertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertTitle == null) {
        break missingId;
      }

      // The root cast comes after all three lookups succeed. A missing child is therefore reported
      // before a wrong root type would raise a ClassCastException.
      return new ItemHomeAdvertTabBinding((LinearLayout) rootView, splitLine, tvAdvSubtitle,
          tvAdvertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
