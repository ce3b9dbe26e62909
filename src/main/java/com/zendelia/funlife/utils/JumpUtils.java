/*
 * Routes a goods item to its detail screen. The six-argument start, which every other overload
 * calls with false or 0 defaults, packs its arguments into Intent extras and opens the detail
 * activity. The exception is a VIP level 2 member viewing a plain item: then getOpenId fetches an
 * open-id asynchronously and hands the item to AlibcFlagshipUtils instead.
 */
package com.zendelia.funlife.utils;

import android.app.Activity;
import android.content.Intent;

import com.zendelia.funlife.bean.GoodsDataBean;
import com.zendelia.funlife.bean.OpenIdBean;
import com.zendelia.funlife.net.RequestAgent;
import com.zendelia.funlife.net.UrlPath;
import com.zendelia.funlife.ui.activity.goods.GoodsDetailActivity;
import com.zendelia.funlife.utils.alibc.AlibcFlagshipUtils;

public class JumpUtils {

    public static final String GOODS_BEAN = "goodsBean";
    public static final String IS_NEW_JD = "isNewJd";
    public static final String SHOP_TYPE = "shopType";
    public static final String SHOW_GUIDE = "showGuide";
    public static final String RESERVATION = "reservation";

    public static void start(Activity context, GoodsDataBean goodsBean, boolean isNewJd, int shopType, boolean showGuide, boolean reservation) {
        Intent intent = new Intent();
        intent.putExtra(GOODS_BEAN, goodsBean);
        intent.putExtra(IS_NEW_JD, isNewJd);
        intent.putExtra(SHOP_TYPE, shopType);
        intent.putExtra(SHOW_GUIDE, showGuide);
        intent.putExtra(RESERVATION, reservation);

        intent.setClass(context, GoodsDetailActivity.class);
        int source = goodsBean.getGoodsSource();
        int activityFlag = goodsBean.getActivityFlag();
        // Stays 0 when there is no activity object, so a missing activity counts the same as
        // activity id 0 in the check below.
        int activityId = 0;
        if (goodsBean.getActivity() != null) {
            activityId = goodsBean.getActivity().getId();
        }
        if (ConfigUtils.getVipLevel(context) == 2) {
            // && binds before ||, so the detail screen opens if the source is neither 0 nor 1, or
            // if the activity flag or id is nonzero. Example: source 1, flag 0, id 0 goes to
            // getOpenId; source 2 opens the detail screen.
            if (source != 0 && source != 1 || activityFlag != 0 || activityId != 0) {
                context.startActivity(intent);
            } else {
                getOpenId(context, goodsBean);
            }
        } else {
            context.startActivity(intent);
        }
    }

    public static void start(Activity context, GoodsDataBean goodsBean, boolean isNewJd, int shopType) {
        JumpUtils.start(context, goodsBean, isNewJd, shopType, false, false);
    }

    public static void start(Activity context, GoodsDataBean goodsBean, int shopType) {
        JumpUtils.start(context, goodsBean, false, shopType, false, false);
    }

    public static void start(Activity context, GoodsDataBean goodsBean, boolean isNewJd) {
        JumpUtils.start(context, goodsBean, isNewJd, 0, false, false);
    }

    public static void start(Activity context, GoodsDataBean goodsBean) {
        JumpUtils.start(context, goodsBean, false, 0, false, false);
    }

    public static void startAndAppoint(Activity context, GoodsDataBean goodsBean, boolean reservation) {
        JumpUtils.start(context, goodsBean, false, 0, false, reservation);
    }

    /**
     * Requests the open-id for the item id, sent as a string. A response body leads to openByCode,
     * a null body leads to member authorization tagged goodsDetail, and a failure shows the server
     * message as a toast.
     */
    private static void getOpenId(Activity context, GoodsDataBean goodsBean) {
        RequestAgent.getRetrofit()
                .create(UrlPath.Goods.class)
                .getGoodsOpenId(goodsBean.getItemId() + "")
                .enqueue(new MyCallBack<OpenIdBean>() {
                    @Override
                    public void onSuccess(OpenIdBean response) {
                        if (response == null) {
                            AlibcFlagshipUtils.getInstance().memberAuth(context, "goodsDetail");
                        } else {
                            /**旗舰版多级跳转*/
                            double ratio = 0;
                            // Ratio is the rebate price over the price after the coupon, times
                            // 10000: original 100, rebate 5 and coupon 10 give 5 / 90 * 10000 ≈
                            // 555.56. Any parse or null error leaves it at 0, because ratio is
                            // assigned only after all three values are read.
                            try {
                                double originalPrice = Double.parseDouble(goodsBean.getOriginalPrice()) ;
                                double rebateP = Double.parseDouble(goodsBean.getVipPrice().getRebatePrice()) ;
                                int coupons = goodsBean.getCouponInfo().getAmount();
                                ratio = (rebateP  / (originalPrice - coupons)) * 10000;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AlibcFlagshipUtils.getInstance().openByCode(context, goodsBean.getItemId() + "", response.getMid(), response.getTaoBaoOpenId(), String.valueOf(ratio));
                        }
                    }

                    @Override
                    public void onFail(int code, String message, String errorData) {
                        ToastUtils.shortToast(message);
                    }
                });
    }
}
