/*
 * Gives typed access to the views of R.layout.layout_fragment_mine, whose root is a StatusView.
 * Callers either inflate the layout through one of the two inflate methods or hand an already
 * inflated root to bind. Both paths end in bind, which looks up 33 child views by id in a fixed
 * order and stores them, together with the root, in final fields through the private constructor.
 * If any lookup finds nothing, bind throws a NullPointerException naming the first missing id, so
 * an instance exists only when every view was found. Instances hold no other state.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendelia.funlife.R;
import com.zendelia.funlife.ui.widget.status_view.StatusView;

public final class LayoutFragmentMineBinding implements ViewBinding {
  /**
   * The root that getRoot returns. bind passes the same cast StatusView for this field and for
   * multiView, so the two fields always refer to one object.
   */
  @NonNull
  private final StatusView rootView;

  @NonNull
  public final ImageView btnActiveCard;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final LinearLayout layoutMineCenter;

  @NonNull
  public final LinearLayout layoutMinePrivilege;

  @NonNull
  public final LinearLayout layoutMineWelfare;

  @NonNull
  public final LinearLayout layoutRecommend;

  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMineOrder;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final LinearLayout llWithdraw;

  /**
   * Not looked up by id. bind fills it by casting the root, so it is the view getRoot returns
   * rather than a child of it.
   */
  @NonNull
  public final StatusView multiView;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final LinearLayout reboundLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMineCenter;

  @NonNull
  public final RecyclerView rvMinePrivilege;

  @NonNull
  public final RecyclerView rvMineTop;

  @NonNull
  public final RecyclerView rvMineWelfare;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * Holds the ViewStub as found at bind time. An inflated ViewStub removes itself from the
   * hierarchy, so bind succeeds only on a root whose stub has not yet been inflated. Being final,
   * this field keeps referring to the stub object afterwards.
   */
  @NonNull
  public final ViewStub stubZero;

  @NonNull
  public final TextView tvAmountReady;

  @NonNull
  public final TextView tvAmountTotal;

  @NonNull
  public final TextView tvAmountWithdraw;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, and called only from bind after every lookup has succeeded, so every field here is
   * non-null on any instance. Adding a view means adding a parameter, an assignment and a matching
   * lookup in bind.
   */
  private LayoutFragmentMineBinding(@NonNull StatusView rootView, @NonNull ImageView btnActiveCard,
      @NonNull ImageView ivHeader, @NonNull ImageView ivOne, @NonNull ImageView ivTwo,
      @NonNull ImageView ivVipLogo, @NonNull LinearLayout layoutMineCenter,
      @NonNull LinearLayout layoutMinePrivilege, @NonNull LinearLayout layoutMineWelfare,
      @NonNull LinearLayout layoutRecommend, @NonNull RelativeLayout layoutUser,
      @NonNull LinearLayout llBanner, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llMineOrder, @NonNull LinearLayout llRead,
      @NonNull LinearLayout llTotal, @NonNull LinearLayout llWithdraw,
      @NonNull StatusView multiView, @NonNull NestedScrollView nestScrollview,
      @NonNull LinearLayout reboundLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMineCenter, @NonNull RecyclerView rvMinePrivilege,
      @NonNull RecyclerView rvMineTop, @NonNull RecyclerView rvMineWelfare,
      @NonNull RecyclerView rvRecommend, @NonNull ViewStub stubZero, @NonNull TextView tvAmountReady,
      @NonNull TextView tvAmountTotal, @NonNull TextView tvAmountWithdraw,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvSave, @NonNull TextView tvUpgradeVip,
      @NonNull TextView tvUserLevel, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnActiveCard = btnActiveCard;
    this.ivHeader = ivHeader;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivVipLogo = ivVipLogo;
    this.layoutMineCenter = layoutMineCenter;
    this.layoutMinePrivilege = layoutMinePrivilege;
    this.layoutMineWelfare = layoutMineWelfare;
    this.layoutRecommend = layoutRecommend;
    this.layoutUser = layoutUser;
    this.llBanner = llBanner;
    this.llContent = llContent;
    this.llMineOrder = llMineOrder;
    this.llRead = llRead;
    this.llTotal = llTotal;
    this.llWithdraw = llWithdraw;
    this.multiView = multiView;
    this.nestScrollview = nestScrollview;
    this.reboundLayout = reboundLayout;
    this.refreshLayout = refreshLayout;
    this.rvMineCenter = rvMineCenter;
    this.rvMinePrivilege = rvMinePrivilege;
    this.rvMineTop = rvMineTop;
    this.rvMineWelfare = rvMineWelfare;
    this.rvRecommend = rvRecommend;
    this.stubZero = stubZero;
    this.tvAmountReady = tvAmountReady;
    this.tvAmountTotal = tvAmountTotal;
    this.tvAmountWithdraw = tvAmountWithdraw;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvSave = tvSave;
    this.tvUpgradeVip = tvUpgradeVip;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no layout params are built from the root's
   * layout_ attributes. A container that later receives the view through addView gives it default
   * params instead.
   */
  @NonNull
  public static LayoutFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. Passing parent still lets the inflater build
    // layout params for the root from its layout_ attributes. Attaching is done by hand below so
    // that the inflated root, not the parent that inflate would return when attaching, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.layout_fragment_mine, parent, false);
    // With attachToParent true and a null parent, parent.addView throws a NullPointerException
    // before bind runs. The nullable parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in declaration order inside the labeled block. Each step first writes the
   * resource id into id and then searches for it, so when a lookup returns null the break leaves
   * id holding exactly that view's id, and the code after the block reports it. Only the first
   * missing view is reported: if both iv_one and tv_save are absent, the message names iv_one and
   * tv_save is never checked. The root cast to StatusView also happens here, so a root of another
   * type fails with a ClassCastException instead.
   */
  @NonNull
  public static LayoutFragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block without a break means every lookup succeeded, and the method
    // returns from inside it. The statements after the block run only after a break.
    missingId: {
      id = R.id.btn_active_card;
      // findChildViewById searches the root's descendants rather than the root itself, which is
      // why multiView below is obtained by a cast instead.
      ImageView btnActiveCard = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveCard == null) {
        break missingId;
      }

      // From here most ids are read from com.zendelia.funlife.xmyp.R. btn_active_card,
      // layout_recommend, layout_user and rebound_layout use com.zendelia.funlife.R. The layout must
      // contain the id value from the class each lookup names.
      id = com.zendelia.funlife.xmyp.R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.iv_vip_logo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.layout_mine_center;
      LinearLayout layoutMineCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineCenter == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.layout_mine_privilege;
      LinearLayout layoutMinePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinePrivilege == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.layout_mine_welfare;
      LinearLayout layoutMineWelfare = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineWelfare == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      LinearLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.layout_user;
      RelativeLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.ll_mine_order;
      LinearLayout llMineOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMineOrder == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.ll_read;
      LinearLayout llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.ll_total;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.ll_withdraw;
      LinearLayout llWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (llWithdraw == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up. If the root is not a StatusView, this throws
      // ClassCastException here, after the first 16 lookups have already succeeded, and the
      // missing-id path is never reached.
      StatusView multiView = (StatusView) rootView;

      id = com.zendelia.funlife.xmyp.R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.rebound_layout;
      LinearLayout reboundLayout = ViewBindings.findChildViewById(rootView, id);
      if (reboundLayout == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.rv_mine_center;
      RecyclerView rvMineCenter = ViewBindings.findChildViewById(rootView, id);
      if (rvMineCenter == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.rv_mine_privilege;
      RecyclerView rvMinePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rvMinePrivilege == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.rv_mine_top;
      RecyclerView rvMineTop = ViewBindings.findChildViewById(rootView, id);
      if (rvMineTop == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.rv_mine_welfare;
      RecyclerView rvMineWelfare = ViewBindings.findChildViewById(rootView, id);
      if (rvMineWelfare == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.stub_zero;
      ViewStub stubZero = ViewBindings.findChildViewById(rootView, id);
      if (stubZero == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_amount_ready;
      TextView tvAmountReady = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountReady == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_amount_total;
      TextView tvAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTotal == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_amount_withdraw;
      TextView tvAmountWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWithdraw == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_upgrade_vip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Because multiView came from the same cast, both
      // constructor arguments are the same object.
      return new LayoutFragmentMineBinding((StatusView) rootView, btnActiveCard, ivHeader, ivOne,
          ivTwo, ivVipLogo, layoutMineCenter, layoutMinePrivilege, layoutMineWelfare, layoutRecommend,
          layoutUser, llBanner, llContent, llMineOrder, llRead, llTotal, llWithdraw, multiView,
          nestScrollview, reboundLayout, refreshLayout, rvMineCenter, rvMinePrivilege, rvMineTop,
          rvMineWelfare, rvRecommend, stubZero, tvAmountReady, tvAmountTotal, tvAmountWithdraw,
          tvRecommendTitle, tvSave, tvUpgradeVip, tvUserLevel, tvUserName);
    }
    // Turns the numeric id left by the failed step into a name of the form package:id/entry, for
    // example one ending in id/iv_header when that view is absent. If the value is not a known
    // resource, getResourceName throws Resources.NotFoundException and the message is never built.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. Because the exception leaves the
    // method, callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
