/*
 * View binding for the order-finding screen: bind looks up two copy buttons, a find button, the
 * order number field and the title bar include, each by id, and builds the binding only when all
 * of them are found.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

/**
 * <p>
 *     寻找订单
 * </p>
 */
public final class ActivityFindOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopyAlibc;

  @NonNull
  public final TextView btnCopyKepler;

  @NonNull
  public final TextView btnFindOrder;

  @NonNull
  public final EditText edtOrderNumber;

  @NonNull
  public final LayoutTitleBarBinding title;

  private ActivityFindOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCopyAlibc, @NonNull TextView btnCopyKepler,
      @NonNull TextView btnFindOrder, @NonNull EditText edtOrderNumber,
      @NonNull LayoutTitleBarBinding title) {
    this.rootView = rootView;
    this.btnCopyAlibc = btnCopyAlibc;
    this.btnCopyKepler = btnCopyKepler;
    this.btnFindOrder = btnFindOrder;
    this.edtOrderNumber = edtOrderNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so layout_ attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root instead of the parent, so bind searches the right
    // tree; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_find_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and the first one that fails leaves the block with id set to
    // that view's id.
    missingId: {
      id = R.id.btn_copy_alibc;
      TextView btnCopyAlibc = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAlibc == null) {
        break missingId;
      }

      id = R.id.btn_copy_kepler;
      TextView btnCopyKepler = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyKepler == null) {
        break missingId;
      }

      id = R.id.btn_find_order;
      TextView btnFindOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnFindOrder == null) {
        break missingId;
      }

      id = R.id.edt_order_number;
      EditText edtOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtOrderNumber == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title include is first found as a plain View and then wrapped in its own
      // LayoutTitleBarBinding.
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ActivityFindOrderBinding((LinearLayout) rootView, btnCopyAlibc, btnCopyKepler,
          btnFindOrder, edtOrderNumber, binding_title);
    }
    // For example, a layout without edt_order_number stops at that lookup after the three buttons
    // are found and throws with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
