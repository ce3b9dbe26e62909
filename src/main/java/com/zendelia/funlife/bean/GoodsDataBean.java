/*
 * Holds one goods item as plain fields with getters and setters, plus four nested beans for the
 * shop, the coupon, the VIP price and the activity. Every nested class implements Serializable
 * too, because writing the item into a Bundle serialises the whole object graph, and one
 * non-serializable member would make that write fail. getItemType returns activityFlag directly,
 * so the list's layout choice follows that field and there is no separate type value. Each
 * reference field, nested beans and lists alike, stays null unless it is set or parsed.
 */
package com.zendelia.funlife.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One goods item of lists, search and the detail page. Java, as callers use it both with and
 * without null checks; Serializable, as it travels in Bundles ("goodsBean"). The list adapter
 * shows it by item type, which is its activityFlag (1 = free goods layout).
 */
public class GoodsDataBean implements Serializable, MultiItemEntity {
    /**
     * A long, so passing itemId where an int is expected needs a narrowing cast that can lose high
     * digits.
     */
    private long itemId;
    public long getItemId() { return itemId; }
    public void setItemId(long itemId) { this.itemId = itemId; }
    private int goodsSource;
    public int getGoodsSource() { return goodsSource; }
    public void setGoodsSource(int goodsSource) { this.goodsSource = goodsSource; }
    private String goodsSourceMsg;
    public String getGoodsSourceMsg() { return goodsSourceMsg; }
    public void setGoodsSourceMsg(String goodsSourceMsg) { this.goodsSourceMsg = goodsSourceMsg; }
    private String goodsSourceLogo;
    public String getGoodsSourceLogo() { return goodsSourceLogo; }
    public void setGoodsSourceLogo(String goodsSourceLogo) { this.goodsSourceLogo = goodsSourceLogo; }
    private String goodsTitle;
    public String getGoodsTitle() { return goodsTitle; }
    public void setGoodsTitle(String goodsTitle) { this.goodsTitle = goodsTitle; }
    private String coverPic;
    public String getCoverPic() { return coverPic; }
    public void setCoverPic(String coverPic) { this.coverPic = coverPic; }
    /**
     * Prices and amounts are Strings here and in PriceBean, so any arithmetic must parse them
     * first; a null or empty value fails to parse.
     */
    private String originalPrice;
    public String getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
    private int volume;
    public int getVolume() { return volume; }
    public void setVolume(int volume) { this.volume = volume; }
    private String returnAmount;
    public String getReturnAmount() { return returnAmount; }
    public void setReturnAmount(String returnAmount) { this.returnAmount = returnAmount; }
    /**
     * getItemType reads this field live, so setting it changes the type the adapter is given on
     * the next read.
     */
    private int activityFlag;
    public int getActivityFlag() { return activityFlag; }
    public void setActivityFlag(int activityFlag) { this.activityFlag = activityFlag; }
    private String goodSign;
    public String getGoodSign() { return goodSign; }
    public void setGoodSign(String goodSign) { this.goodSign = goodSign; }
    private int goodsFrom;
    public int getGoodsFrom() { return goodsFrom; }
    public void setGoodsFrom(int goodsFrom) { this.goodsFrom = goodsFrom; }
    private int searchBehavior;
    public int getSearchBehavior() { return searchBehavior; }
    public void setSearchBehavior(int searchBehavior) { this.searchBehavior = searchBehavior; }
    /**
     * Not initialised, so it is null when the JSON has no details and must be checked before use.
     */
    private List<String> details;
    public List<String> getDetails() { return details; }
    public void setDetails(List<String> details) { this.details = details; }
    private String h5TaobaoDescUrl;
    public String getH5TaobaoDescUrl() { return h5TaobaoDescUrl; }
    public void setH5TaobaoDescUrl(String h5TaobaoDescUrl) { this.h5TaobaoDescUrl = h5TaobaoDescUrl; }
    private String h5TaobaoBaseUrl;
    public String getH5TaobaoBaseUrl() { return h5TaobaoBaseUrl; }
    public void setH5TaobaoBaseUrl(String h5TaobaoBaseUrl) { this.h5TaobaoBaseUrl = h5TaobaoBaseUrl; }
    /**
     * Each nested bean is null when its object is missing, so reading shopTitle, amount or
     * finalPrice needs a null check on the holder first.
     */
    private ShopInfoBean shopInfo;
    public ShopInfoBean getShopInfo() { return shopInfo; }
    public void setShopInfo(ShopInfoBean shopInfo) { this.shopInfo = shopInfo; }
    private CouponInfoBean couponInfo;
    public CouponInfoBean getCouponInfo() { return couponInfo; }
    public void setCouponInfo(CouponInfoBean couponInfo) { this.couponInfo = couponInfo; }
    private PriceBean vipPrice;
    public PriceBean getVipPrice() { return vipPrice; }
    public void setVipPrice(PriceBean vipPrice) { this.vipPrice = vipPrice; }
    private ActivityBean activity;
    public ActivityBean getActivity() { return activity; }
    public void setActivity(ActivityBean activity) { this.activity = activity; }

    /**
     * When activityFlag is unset the type is 0, the int default, so such items share one layout.
     */
    @Override
    public int getItemType() { return activityFlag; }

    public static class ShopInfoBean implements Serializable {
        private String shopTitle;
        public String getShopTitle() { return shopTitle; }
        public void setShopTitle(String shopTitle) { this.shopTitle = shopTitle; }
    }

    public static class CouponInfoBean implements Serializable {
        /**
         * Unlike the String prices, the coupon amount is an int, so it holds whole numbers only,
         * with no fractional part.
         */
        private int amount;
        public int getAmount() { return amount; }
        public void setAmount(int amount) { this.amount = amount; }
    }

    /**
     * Both prices are text; a missing rebatePrice stays null rather than "0".
     */
    public static class PriceBean implements Serializable {
        private String finalPrice;
        public String getFinalPrice() { return finalPrice; }
        public void setFinalPrice(String finalPrice) { this.finalPrice = finalPrice; }
        private String rebatePrice;
        public String getRebatePrice() { return rebatePrice; }
        public void setRebatePrice(String rebatePrice) { this.rebatePrice = rebatePrice; }
    }

    /**
     * Holds only the activity id; it is 0 when the JSON omits it.
     */
    public static class ActivityBean implements Serializable {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
    }
}
