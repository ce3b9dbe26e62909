/*
 * Wraps the layout_fragment_task_new layout, whose root is a StatusView, and exposes 27 child
 * views plus the root under a second name. inflate builds the tree and hands the root to bind.
 * bind walks a fixed list of ids, stops at the first one it cannot find and reports it, and
 * otherwise passes every view into the private constructor. The views include images, linear
 * layouts, a scroll view, a refresh layout, six RecyclerViews and a ViewPager2. Each is kept as a
 * public final field for whatever code holds the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendelia.funlife.ui.widget.status_view.StatusView;
import com.zendelia.funlife.ui.widget.view.ObservableScrollView;
import com.zendelia.funlife.R;

public final class LayoutFragmentTaskNewBinding implements ViewBinding {
  /**
   * The root is a StatusView rather than a plain layout, so getRoot returns that type and callers
   * can use it without a cast.
   */
  @NonNull
  private final StatusView rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDoubleSign;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivFor;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout layoutRedPack;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRedList;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Not found by lookup: bind fills it with the root itself, so multiView and getRoot() are the
   * same object.
   */
  @NonNull
  public final StatusView multiView;

  /**
   * Typed as ObservableScrollView, so the view under this id must be that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final ObservableScrollView observableScrollView;

  @NonNull
  public final TextView redFold;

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
  public final RecyclerView rvSign;

  @NonNull
  public final RecyclerView rvTaskTitle;

  @NonNull
  public final TextView tvChance;

  @NonNull
  public final TextView tvDescribeGold;

  @NonNull
  public final TextView tvGoldNub;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvSignDesc;

  @NonNull
  public final ViewPager2 vp2Task;

  /**
   * Argument order must match the call in bind exactly. Many neighbouring parameters share a type,
   * so swapping two ImageView or RecyclerView arguments would still compile but put views in the
   * wrong fields.
   */
  private LayoutFragmentTaskNewBinding(@NonNull StatusView rootView, @NonNull ImageView ivCollect,
      @NonNull ImageView ivDoubleSign, @NonNull ImageView ivFold, @NonNull ImageView ivFor,
      @NonNull ImageView ivGold, @NonNull ImageView ivOne, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull LinearLayout layoutRedPack, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRedList, @NonNull LinearLayout llRight, @NonNull StatusView multiView,
      @NonNull ObservableScrollView observableScrollView, @NonNull TextView redFold,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAdvType,
      @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvRecommend,
      @NonNull RecyclerView rvRedBag, @NonNull RecyclerView rvSign,
      @NonNull RecyclerView rvTaskTitle, @NonNull TextView tvChance,
      @NonNull TextView tvDescribeGold, @NonNull TextView tvGoldNub,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvSignDesc,
      @NonNull ViewPager2 vp2Task) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivDoubleSign = ivDoubleSign;
    this.ivFold = ivFold;
    this.ivFor = ivFor;
    this.ivGold = ivGold;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.layoutRedPack = layoutRedPack;
    this.llLeft = llLeft;
    this.llRedList = llRedList;
    this.llRight = llRight;
    this.multiView = multiView;
    this.observableScrollView = observableScrollView;
    this.redFold = redFold;
    this.refreshLayout = refreshLayout;
    this.rvAdvType = rvAdvType;
    this.rvBanner = rvBanner;
    this.rvRecommend = rvRecommend;
    this.rvRedBag = rvRedBag;
    this.rvSign = rvSign;
    this.rvTaskTitle = rvTaskTitle;
    this.tvChance = tvChance;
    this.tvDescribeGold = tvDescribeGold;
    this.tvGoldNub = tvGoldNub;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvSignDesc = tvSignDesc;
    this.vp2Task = vp2Task;
  }

  @Override
  @NonNull
  public StatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentTaskNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no container from which to build LayoutParams for
    // the StatusView root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the StatusView root itself. With attaching
    // it would return parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.layout_fragment_task_new, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 27 child views in alphabetical order of their id names, iv_collect through
   * vp2_task, and returns a binding only when all are present. The order decides which id is
   * reported: with both iv_fold and rv_banner absent, the block ends at iv_fold and rv_banner is
   * never searched.
   */
  @NonNull
  public static LayoutFragmentTaskNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_collect;
      // Each assignment casts the found view to the local's declared type. An id that exists on a
      // view of another class therefore throws ClassCastException rather than reaching the
      // missing-id message.
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_double_sign;
      ImageView ivDoubleSign = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleSign == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.iv_for;
      ImageView ivFor = ViewBindings.findChildViewById(rootView, id);
      if (ivFor == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.layout_red_pack;
      LinearLayout layoutRedPack = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedPack == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_red_list;
      LinearLayout llRedList = ViewBindings.findChildViewById(rootView, id);
      if (llRedList == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // This id is camel case, like refreshLayout, yet it still sorts between ll_right and
      // red_fold, so the list stays in alphabetical order.
      id = R.id.observableScrollView;
      ObservableScrollView observableScrollView = ViewBindings.findChildViewById(rootView, id);
      if (observableScrollView == null) {
        break missingId;
      }

      id = R.id.red_fold;
      TextView redFold = ViewBindings.findChildViewById(rootView, id);
      if (redFold == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under refreshLayout must be a SmartRefreshLayout or a subclass for this cast to
      // succeed.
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

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.rv_red_bag;
      RecyclerView rvRedBag = ViewBindings.findChildViewById(rootView, id);
      if (rvRedBag == null) {
        break missingId;
      }

      id = R.id.rv_sign;
      RecyclerView rvSign = ViewBindings.findChildViewById(rootView, id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.rv_task_title;
      RecyclerView rvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_chance;
      TextView tvChance = ViewBindings.findChildViewById(rootView, id);
      if (tvChance == null) {
        break missingId;
      }

      id = R.id.tv_describe_gold;
      TextView tvDescribeGold = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeGold == null) {
        break missingId;
      }

      id = R.id.tv_gold_nub;
      TextView tvGoldNub = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNub == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_desc;
      TextView tvSignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDesc == null) {
        break missingId;
      }

      id = R.id.vp2_task;
      // This is the last lookup; reaching the code after it means all 27 views were found.
      ViewPager2 vp2Task = ViewBindings.findChildViewById(rootView, id);
      if (vp2Task == null) {
        break missingId;
      }

      // The root has no lookup. It is cast to StatusView and reused as multiView, and a root of
      // any other class throws ClassCastException here.
      StatusView multiView = (StatusView) rootView;

      // The root is passed twice, once as rootView and once as multiView.
      return new LayoutFragmentTaskNewBinding((StatusView) rootView, ivCollect, ivDoubleSign,
          ivFold, ivFor, ivGold, ivOne, ivThree, ivTwo, layoutRedPack, llLeft, llRedList, llRight,
          multiView, observableScrollView, redFold, refreshLayout, rvAdvType, rvBanner, rvRecommend,
          rvRedBag, rvSign, rvTaskTitle, tvChance, tvDescribeGold, tvGoldNub, tvRecommendTitle,
          tvSignDesc, vp2Task);
    }
    // Runs only after a break, with id holding the last id tried. getResourceName turns that id
    // into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every view is present except tv_chance, the message ends in id/tv_chance, and
    // nothing after it in the list is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
