/*
 * Binds the settings screen's nine views: an ad Switch, delete-account and logout TextViews, a
 * title bar include, a clean-cache LinearLayout, an agreement RecyclerView, and three TextViews
 * for the cache size and the privacy lists. Construction goes through inflate, then bind, then the
 * private constructor. bind is public, so a view inflated elsewhere can be bound too. Every lookup
 * is required, so an absent id stops binding with a NullPointerException rather than yielding a
 * partly filled instance.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch adSwitch;

  @NonNull
  public final TextView btnDeleteAccount;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LayoutTitleBarBinding include;

  /**
   * llCleanCache is typed as a LinearLayout, so the view with that id must be one or a subclass.
   * Any other type fails the generic assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayout llCleanCache;

  @NonNull
  public final RecyclerView rvAgreement;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvPrivacyCollectList;

  @NonNull
  public final TextView tvPrivacyShareList;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Switch adSwitch,
      @NonNull TextView btnDeleteAccount, @NonNull TextView btnLogout,
      @NonNull LayoutTitleBarBinding include, @NonNull LinearLayout llCleanCache,
      @NonNull RecyclerView rvAgreement, @NonNull TextView tvCacheSize,
      @NonNull TextView tvPrivacyCollectList, @NonNull TextView tvPrivacyShareList) {
    this.rootView = rootView;
    this.adSwitch = adSwitch;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogout = btnLogout;
    this.include = include;
    this.llCleanCache = llCleanCache;
    this.rvAgreement = rvAgreement;
    this.tvCacheSize = tvCacheSize;
    this.tvPrivacyCollectList = tvPrivacyCollectList;
    this.tvPrivacyShareList = tvPrivacyShareList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attachment.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the inflater from attaching. The flag is honoured by the
    // explicit addView below instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      // With nine required ids, only the first absent one in this order is reported. If btn_logout
      // and tv_cache_size are both absent, the message names btn_logout.
      id = R.id.ad_switch;
      Switch adSwitch = ViewBindings.findChildViewById(rootView, id);
      if (adSwitch == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      TextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so the title bar binding is always built
      // from a view that was found.
      LayoutTitleBarBinding binding_include = LayoutTitleBarBinding.bind(include);

      id = R.id.ll_clean_cache;
      LinearLayout llCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (llCleanCache == null) {
        break missingId;
      }

      id = R.id.rv_agreement;
      RecyclerView rvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_privacy_collect_list;
      TextView tvPrivacyCollectList = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyCollectList == null) {
        break missingId;
      }

      id = R.id.tv_privacy_share_list;
      TextView tvPrivacyShareList = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyShareList == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here after all nine lookups have succeeded.
      return new ActivitySettingBinding((LinearLayout) rootView, adSwitch, btnDeleteAccount,
          btnLogout, binding_include, llCleanCache, rvAgreement, tvCacheSize, tvPrivacyCollectList,
          tvPrivacyShareList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
