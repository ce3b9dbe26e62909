/*
 * Wraps the inflated task-screen layout, which is rooted at a StatusView, and exposes a final
 * reference to each of its named views. inflate builds the view tree from
 * R.layout.layout_fragment_task and hands it to bind. bind resolves the views by id in field order
 * and stops at the first absent one, reporting it with a NullPointerException; otherwise it builds
 * the binding through the private constructor. The root is stored twice, as rootView behind
 * getRoot and as the public multiView, and both fields hold the same StatusView. Most ids come
 * from R and a few from com.zendelia.funlife.xmyp.R; all are matched against the same tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendelia.funlife.R;
import com.zendelia.funlife.ui.widget.status_view.StatusView;
import com.zendelia.funlife.ui.widget.view.MyRefreshHeader;
import com.zendelia.funlife.ui.widget.view.ObservableScrollView;

public final class LayoutFragmentTaskBinding implements ViewBinding {
  /**
   * The same object as multiView, because bind passes the one root view for both constructor
   * parameters.
   */
  @NonNull
  private final StatusView rootView;

  @NonNull
  public final RelativeLayout btnExchangeCash;

  @NonNull
  public final TextView btnRule;

  @NonNull
  public final MyRefreshHeader classics;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutGoldBean;

  @NonNull
  public final LinearLayout layoutRecommend;

  @NonNull
  public final LinearLayout layoutRedPack;

  @NonNull
  public final LinearLayout layoutSignBox;

  @NonNull
  public final LinearLayout layoutTask;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * This is the root itself, not a descendant, which is why bind fills it by casting rootView
   * rather than by a lookup.
   */
  @NonNull
  public final StatusView multiView;

  @NonNull
  public final ObservableScrollView observableScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAdvType;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvRedBag;

  @NonNull
  public final RecyclerView rvTaskNew;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvAmountBean;

  @NonNull
  public final TextView tvAmountConvert;

  @NonNull
  public final TextView tvDescribeBean;

  @NonNull
  public final TextView tvPromptlySign;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final TextView tvSignDesc;

  @NonNull
  public final TextView tvSignDescNumber;

  @NonNull
  public final TextView tvTaskDaily;

  @NonNull
  public final TextView tvTaskNew;

  @NonNull
  public final TextView tvTaskTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind constructs it; each argument is either null-checked in bind or is the
   * non-null root, so no field can be null afterwards.
   */
  private LayoutFragmentTaskBinding(@NonNull StatusView rootView,
      @NonNull RelativeLayout btnExchangeCash, @NonNull TextView btnRule,
      @NonNull MyRefreshHeader classics, @NonNull ImageView ivBox, @NonNull ImageView ivSign,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutGoldBean,
      @NonNull LinearLayout layoutRecommend, @NonNull LinearLayout layoutRedPack,
      @NonNull LinearLayout layoutSignBox, @NonNull LinearLayout layoutTask,
      @NonNull RelativeLayout layoutTop, @NonNull StatusView multiView,
      @NonNull ObservableScrollView observableScrollView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvAdvType, @NonNull RecyclerView rvBanner,
      @NonNull RecyclerView rvRecommend, @NonNull RecyclerView rvRedBag,
      @NonNull RecyclerView rvTaskNew, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvAmountBean, @NonNull TextView tvAmountConvert,
      @NonNull TextView tvDescribeBean, @NonNull TextView tvPromptlySign,
      @NonNull TextView tvSignDay, @NonNull TextView tvSignDesc, @NonNull TextView tvSignDescNumber,
      @NonNull TextView tvTaskDaily, @NonNull TextView tvTaskNew, @NonNull TextView tvTaskTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExchangeCash = btnExchangeCash;
    this.btnRule = btnRule;
    this.classics = classics;
    this.ivBox = ivBox;
    this.ivSign = ivSign;
    this.layoutContent = layoutContent;
    this.layoutGoldBean = layoutGoldBean;
    this.layoutRecommend = layoutRecommend;
    this.layoutRedPack = layoutRedPack;
    this.layoutSignBox = layoutSignBox;
    this.layoutTask = layoutTask;
    this.layoutTop = layoutTop;
    this.multiView = multiView;
    this.observableScrollView = observableScrollView;
    this.refreshLayout = refreshLayout;
    this.rvAdvType = rvAdvType;
    this.rvBanner = rvBanner;
    this.rvRecommend = rvRecommend;
    this.rvRedBag = rvRedBag;
    this.rvTaskNew = rvTaskNew;
    this.titleLayout = titleLayout;
    this.tvAmountBean = tvAmountBean;
    this.tvAmountConvert = tvAmountConvert;
    this.tvDescribeBean = tvDescribeBean;
    this.tvPromptlySign = tvPromptlySign;
    this.tvSignDay = tvSignDay;
    this.tvSignDesc = tvSignDesc;
    this.tvSignDescNumber = tvSignDescNumber;
    this.tvTaskDaily = tvTaskDaily;
    this.tvTaskNew = tvTaskNew;
    this.tvTaskTips = tvTaskTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    // Typed as StatusView rather than View, so callers can use the root's own methods without a
    // cast; it is the same reference as multiView.
    return rootView;
  }

  @NonNull
  public static LayoutFragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // For a root with no parent: layout params on the layout's root element are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; attaching is left to the addView below,
    // so passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a failed lookup leaves the root already inside parent when
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentTaskBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      // The order matters only for error reporting: the first id in this sequence with no matching
      // view is the one named, and later ids are never tried. For example, if both iv_box and
      // rv_banner were absent, the break happens at iv_box and the message names iv_box.
      id = R.id.btn_exchange_cash;
      RelativeLayout btnExchangeCash = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeCash == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      TextView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.classics;
      // The lookup returns whatever type the assignment expects; if a view with this id exists but
      // is not a MyRefreshHeader, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      MyRefreshHeader classics = ViewBindings.findChildViewById(rootView, id);
      if (classics == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_gold_bean;
      LinearLayout layoutGoldBean = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldBean == null) {
        break missingId;
      }

      id = R.id.layout_recommend;
      LinearLayout layoutRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.layout_red_pack;
      LinearLayout layoutRedPack = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedPack == null) {
        break missingId;
      }

      id = R.id.layout_sign_box;
      LinearLayout layoutSignBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignBox == null) {
        break missingId;
      }

      id = R.id.layout_task;
      LinearLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // There is no lookup and no null check here because the root is used directly, so id keeps
      // layout_top's value from the step before. The cast throws ClassCastException if the root is
      // not a StatusView.
      StatusView multiView = (StatusView) rootView;

      id = R.id.observable_scroll_view;
      ObservableScrollView observableScrollView = ViewBindings.findChildViewById(rootView, id);
      if (observableScrollView == null) {
        break missingId;
      }

      // Taken from com.zendelia.funlife.xmyp.R rather than R; the lookup only compares this integer
      // against the ids in rootView's tree.
      id = com.zendelia.funlife.xmyp.R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_adv_type;
      RecyclerView rvAdvType = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvType == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      // This id also comes from the xmyp R class, as refresh_layout does above; tv_amount_bean and
      // tv_title further down are resolved the same way.
      id = com.zendelia.funlife.xmyp.R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.rv_red_bag;
      RecyclerView rvRedBag = ViewBindings.findChildViewById(rootView, id);
      if (rvRedBag == null) {
        break missingId;
      }

      id = R.id.rv_task_new;
      RecyclerView rvTaskNew = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskNew == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_amount_bean;
      TextView tvAmountBean = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBean == null) {
        break missingId;
      }

      id = R.id.tv_amount_convert;
      TextView tvAmountConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountConvert == null) {
        break missingId;
      }

      id = R.id.tv_describe_bean;
      TextView tvDescribeBean = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeBean == null) {
        break missingId;
      }

      id = R.id.tv_promptly_sign;
      TextView tvPromptlySign = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptlySign == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tv_sign_desc;
      TextView tvSignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_desc_number;
      TextView tvSignDescNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDescNumber == null) {
        break missingId;
      }

      id = R.id.tv_task_daily;
      TextView tvTaskDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDaily == null) {
        break missingId;
      }

      id = R.id.tv_task_new;
      TextView tvTaskNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskNew == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      TextView tvTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTips == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and is also passed as multiView, which
      // makes the two fields one object.
      return new LayoutFragmentTaskBinding((StatusView) rootView, btnExchangeCash, btnRule, classics,
          ivBox, ivSign, layoutContent, layoutGoldBean, layoutRecommend, layoutRedPack,
          layoutSignBox, layoutTask, layoutTop, multiView, observableScrollView, refreshLayout,
          rvAdvType, rvBanner, rvRecommend, rvRedBag, rvTaskNew, titleLayout, tvAmountBean,
          tvAmountConvert, tvDescribeBean, tvPromptlySign, tvSignDay, tvSignDesc,
          tvSignDescNumber, tvTaskDaily, tvTaskNew, tvTaskTips, tvTitle);
    }
    // Reached only through a break, so id is exactly the id whose lookup just returned null.
    // getResourceName expands it to a full resource name for the message, such as one ending in
    // id/iv_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
