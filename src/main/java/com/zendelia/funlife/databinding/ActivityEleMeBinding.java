/*
 * View binding for a RelativeLayout-rooted screen: bind finds five children in order, wraps the
 * header include in a LayoutTitleBarBinding, and throws a NullPointerException naming the first id
 * it cannot find. inflate builds the tree and hands its root to bind.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

/**
 * <p>
 *     饿了么
 * </p>
 */
public final class ActivityEleMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout elemeLay;

  @NonNull
  public final LayoutTitleBarBinding header;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView redBagTv;

  @NonNull
  public final TextView tvTimeDown;

  private ActivityEleMeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout elemeLay,
      @NonNull LayoutTitleBarBinding header, @NonNull TextView nameText,
      @NonNull ImageView redBagTv, @NonNull TextView tvTimeDown) {
    this.rootView = rootView;
    this.elemeLay = elemeLay;
    this.header = header;
    this.nameText = nameText;
    this.redBagTv = redBagTv;
    this.tvTimeDown = tvTimeDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEleMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEleMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root that bind needs;
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_ele_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEleMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order and stop at the first failure: if eleme_lay is present but header is
    // not, id is left as header when the block is left.
    missingId: {
      id = R.id.eleme_lay;
      LinearLayout elemeLay = ViewBindings.findChildViewById(rootView, id);
      if (elemeLay == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and then bound as its own title bar binding.
      LayoutTitleBarBinding binding_header = LayoutTitleBarBinding.bind(header);

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.red_bag_tv;
      ImageView redBagTv = ViewBindings.findChildViewById(rootView, id);
      if (redBagTv == null) {
        break missingId;
      }

      // This id comes from the xmyp R class, unlike the others, which use the imported R.
      id = com.zendelia.funlife.xmyp.R.id.tv_time_down;
      TextView tvTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDown == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityEleMeBinding((RelativeLayout) rootView, elemeLay, binding_header,
          nameText, redBagTv, tvTimeDown);
    }
    // The message carries the full resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
