/*
 * Holds the server's web-page addresses and the Retrofit interfaces for the rest of the API. The
 * string fields are built once, when UrlPath is first touched, from RequestAgent.getBaseUrl. Each
 * nested interface becomes a client through RequestAgent.getRetrofit().create(...), which reads
 * the base URL afresh on every call. Methods returning Call give an unstarted request that the
 * caller runs once; where the body type is not BaseResponse, the whole reply is parsed into that
 * bean.
 */
package com.zendelia.funlife.net

import com.zendelia.funlife.bean.*
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.HomeGoodsListBean
import com.zendelia.funlife.bean.mall.MallCategoryBean
import com.zendelia.funlife.bean.mall.MallUrlDataBean
import com.zendelia.funlife.bean.seckill.SeckillBean
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*

/**
 * The server's addresses: the web pages the app opens and the Retrofit interfaces of its API.
 * BASEURL is the server chosen in ServerSelectDialog, else BuildConfig.BASE_URL.
 */
object UrlPath {
    // Read only once: if the server is changed in ServerSelectDialog after this object loads, API
    // calls follow the new server, but these page addresses keep the old one until the process
    // restarts.
    @JvmField
    val BASEURL: String = RequestAgent.getBaseUrl()

    @JvmField
    val BASEURL_H5: String = "$BASEURL/h5/"

    @JvmField
    val BASE_CHARGE_URL: String = "$BASEURL/charge/"

    @JvmField
    val LANDING_PAGE_URL: String = "$BASEURL/landing/"

    // Without @JvmField these are Kotlin properties, reached from Java as
    // UrlPath.INSTANCE.getURL_MEMBER_CENTER() and so on. In the "#/" addresses, the part after #
    // is a client route that is not sent to the server, which only sees /h5/.
    val URL_MEMBER_CENTER = BASEURL_H5 + "#/memberCenter"
    val URL_SPIKE_GOODS = BASEURL_H5 + "#/spikeGoods"
    // Agreement pages are plain files under /h5/agreement/, loaded without a hash route.
    val URL_AGREEMENT_YHXY = BASEURL_H5 + "agreement/user.html"
    val URL_AGREEMENT_MZSM = BASEURL_H5 + "agreement/disclaimer.html"
    val URL_AGREEMENT_YSZC = BASEURL_H5 + "agreement/privacy.html"
    val URL_AGREEMENT_HYXY = BASEURL_H5 + "agreement/member.html"
    val URL_PRIVACY_SHARE_LIST = BASEURL_H5 + "agreement/share-list.html"
    val URL_PRIVACY_COLLECT_LIST = BASEURL_H5 + "agreement/collect-list.html"
    /** A page name is appended: "course", "taoBao", a mall's souse. */
    val URL_STRATEGY = BASEURL_H5 + "#/strategy/"
    // More hash routes of the same h5 app, built like URL_MEMBER_CENTER.
    val URL_FREE_GOODS = BASEURL_H5 + "#/freeGoods"
    val URL_FIRST_ACTIVE = BASEURL_H5 + "#/firstActive"
    val URL_FIRST_ORDER_BAG = BASEURL_H5 + "#/firstOrderBag"
    val URL_PAY_RESULT = BASEURL_H5 + "#/payResult"
    val URL_ORDER_PAY = BASEURL_H5 + "#/orderPay"
    val URL_ORDERS = BASEURL_H5 + "#/orders"
    val ONE_PAY_URL = BASEURL_H5 + "#/onePay"
    val ONE_SPIKE_URL = BASEURL_H5 + "#/oneSpike"

    interface Ad {
        /** type 1 info flow, 2 banner, 3 back intercept */
        @GET("api/ad/code")
        fun getAdCode(@Query("type") type: Int): Call<BaseResponse<AdvertCodeBean>>
    }

    // Task, gold, ad-reward and lottery endpoints of the earn-cash flow, all in Call form.
    interface EarnCash {
        @GET("api/task/signCode")
        fun getSignCode(@Query("double") double: String): Call<BaseResponse<AdvertCodeBean>>

        /**
         * Replies to start and check are parsed straight into TaskConfigDataBean and
         * TaskRewardDataBean, with no BaseResponse wrapper.
         */
        @POST("api/task/start")
        fun getStartTask(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<TaskConfigDataBean>

        @POST("api/task/check")
        fun getCheckTask(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<TaskRewardDataBean>

        /**
         * The three reward posts take the same map of strings and differ only in address.
         */
        @POST("api/ad/reward")
        fun postAdReward(@Body map: Map<String, String?>): Call<BaseResponse<String>>

        @POST("api/ad/rewardOne")
        fun postOneAdReward(@Body map: Map<String, String?>): Call<BaseResponse<String>>

        @POST("api/ad/rewardGuest")
        fun postAdRewardNotLogin(@Body map: Map<String, String?>): Call<BaseResponse<String>>

        @GET("api/ad/phone")
        fun getAd(): Call<BaseResponse<String>>

        @GET("api/ad/privilege")
        fun getAd4(): Call<BaseResponse<String>>

        /**
         * A null extra is left off the query string, so the server gets no extra parameter at all.
         */
        @GET("api/lottery/ad")
        fun getAd2(@Query("extra") extra: String?): Call<BaseResponse<LotteryOneBean>>

        @GET("api/lottery/adDialog")
        fun getAd3(@Query("extra") extra: String?): Call<BaseResponse<LotteryOneBean>>

        /**
         * Takes a prepared RequestBody, so the caller sets both the content type and the bytes; no
         * Gson conversion happens.
         */
        @POST("api/lottery/draw")
        fun lottery(@Body body: RequestBody): Call<BaseResponse<String>>

        @get:GET("api/share/config")
        val shareConfig: Call<BaseResponse<ShareBean?>>

        @GET("api/task/list")
        fun getTaskList(): Call<BaseResponse<TaskListDataBean?>>

        /**
         * Same addresses as TaskService.goldAccount and TaskService.sign, for callers outside a
         * coroutine.
         */
        @GET("api/gold/account")
        fun getGoldAccount(): Call<BaseResponse<GoldBeanAccountBean?>>

        @POST("api/gold/sign")
        fun postSign(): Call<BaseResponse<GoldBeanAccountBean?>>

        @GET("api/gold/count")
        fun getGold(): Call<BaseResponse<GoldNubBean?>>

        /** Turns all gold into balance; data is the amount added. */
        @POST("api/gold/convert")
        fun convertGold(): Call<BaseResponse<String?>>
    }

    interface Goods {
        @POST("api/goods/detail")
        fun getGoodsDetail(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<GoodsDataBean?>>

        @POST("api/goods/temp")
        fun postGoodsTemp(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<GoodsDataBean?>>

        @POST("api/goods/link")
        fun getGoodsLink(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<String?>>

        /**
         * A null orderNo drops the query parameter, and the request goes out bare.
         */
        @GET("api/order/find")
        fun findOrder(@Query("orderNo") orderNo: String?): Call<BaseResponse<String?>>

        @GET("api/order/rebatePocket")
        fun getRebatePocket(@Query("orderNo") orderNo: String?): Call<BaseResponse<RebatePackDataBean?>>

        @GET("api/order/rebateMoney")
        fun getRebateMoney(): Call<BaseResponse<RebatePackDataBean?>>

        /**
         * The whole reply is parsed into NoUseDataBean, and the nullable type allows an empty
         * body.
         */
        @POST("api/order/state")
        fun getOrderState(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<NoUseDataBean?>

        /**
         * itemId and goodsSource are required; goodSign is optional and is left off the URL when
         * null.
         */
        @GET("api/goods/similar")
        fun getSimilarGoods(
            @Query("itemId") itemId: Long,
            @Query("goodsSource") source: Int,
            @Query("goodSign") goodSign: String?
        ): Call<BaseResponse<ArrayList<GoodsDataBean>?>>

        @GET("api/order/firstOrderBag")
        fun getFirstOrderBagFloat(): Call<FirstOrderBagDataBean?>

        @GET("api/goods/pddAuth")
        fun getPddAuthLink(@Query("itemId") itemId: String?): Call<BaseResponse<PddAuthBean?>>

        @POST("api/goods/shareText")
        fun getShareText(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<GoodsShareTextBean>>

        @POST("api/goods/searchDialog")
        fun searchGoodsDialog2(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<GoodsDataBean>>

        @GET("api/goods/openId")
        fun getGoodsOpenId(@Query("itemId") itemId: String): Call<BaseResponse<OpenIdBean>>

        /** keyword, pageNumber, pageSize */
        @POST("api/goods/search")
        fun searchGoods(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<GoodsDataBean>>>

        /**
         * Same address as TaskService.guestGoods, here in Call form with a non-null list.
         */
        @POST("api/goods/guest")
        fun getGuestGoods2(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<GoodsDataBean>>>
    }

    interface HomePage {
        /**
         * Call twin of HomePageService.getBannerByCode, with a non-null list type.
         */
        @GET("api/home/banner")
        fun getBannerByCode(@Query("code") code: String): Call<BaseResponse<List<BannerDataBean.DataBean>>>

        @POST("api/app/version")
        fun getVersion(@Body map: Map<String, String?>): Call<BaseResponse<UpdateInfoBean?>>

        @GET("api/user/checkVip")
        fun checkVip(): Call<BaseResponse<String?>>

        @GET("api/user/pushAlias")
        fun postAddPushAlias(@Query("registrationId") registrationId: String?): Call<BaseResponse<String?>>

        /**
         * Read as a property like shareConfig, so each access makes a new Call.
         */
        @get:GET("api/app/oaidH5")
        val oaidH5: Call<BaseResponse<String?>>

        @POST("api/app/ocpa")
        fun postOCPA(@Body body: RequestBody): Call<BaseResponse<String?>>

        /**
         * The Kotlin parameter named request is sent as withdrawQuota.
         */
        @GET("api/home/backIntercept")
        fun getBackIntercept(@Query("withdrawQuota") request: Int): Call<BaseResponse<BackBean>>

        @POST("api/home/topicGoods")
        fun getHomeTopicGoods(@Body map: Map<String?, @JvmSuppressWildcards Any?>): Call<BaseResponse<HomeTopicGoodsBean?>>

        /**
         * Both link lookups send the link as ?linkUrl=, which Retrofit URL-encodes; this one
         * accepts null, which drops the parameter.
         */
        @GET("api/link/address")
        fun getLinkAddress(@Query("linkUrl") linkUrl: String?): Call<NoUseDataBean>

        @GET("api/link/taobao")
        fun getTaobaoLinkAddress(@Query("linkUrl") linkUrl: String): Call<NoUseDataBean>

        @POST("api/home/recommend")
        fun getGoodsRecommend(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<GoodsDataBean>>>
    }

    // getDialog hits the same address as HomePageService.getDialog, as a Call instead of a suspend
    // function.
    interface HomePageNew {
        @POST("api/home/goodsList")
        fun getHomeGoodsList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<HomeGoodsListBean?>>

        @POST("api/home/zero")
        fun getGoodsZero(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<GoodsDataBean>>>

        @POST("api/home/dialog")
        fun getDialog(@Body map: Map<String, String?>): Call<BaseResponse<AppDialogBean>>
    }

    // Code request and two login forms; one-key login here is a GET with validToken and loginType
    // as query parameters, while SplashService.oneKeyLogin posts to oneKeyWeb.
    interface Login {
        @GET("api/login/code")
        fun postGetCode(@Query("mobileNo") mobileNo: String): Call<BaseResponse<String>>

        @POST("api/login")
        fun postLogin(@Body map: Map<String, String?>): Call<LoginDataBean?>

        @GET("api/login/oneKey")
        fun getOneKeyLogin(@Query("validToken") token: String, @Query("loginType") loginType: Int): Call<LoginDataBean>
    }

    interface Mall {
        @GET("api/mall/list")
        fun postShopMallList(): Call<MallDataBean>
    }

    // Each platform list posts the same kind of map and differs only in address; mallCategory is a
    // property that yields a new Call on each read.
    interface MallNew {
        @POST("api/mall/goods/home")
        fun getHomeTbGoodsList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<GoodsDataBean>>>

        @POST("api/mall/goods/tb")
        fun getTbGoodsList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<GoodsDataBean>>>

        @POST("api/mall/goods/jd")
        fun getJdGoodsList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<GoodsDataBean>>>

        @POST("api/mall/goods/pdd")
        fun getPddGoodsList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<GoodsDataBean>>>

        @get:GET("api/mall/category")
        val mallCategory: Call<BaseResponse<List<MallCategoryBean>?>>

        @POST("api/mall/jumpLink")
        fun getMallJumpLink(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<MallUrlDataBean>>
    }

    interface Mine {
        @POST("api/phoneBill/list")
        fun getPhoneBill(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<PhoneBillBean>>>

        @POST("api/phoneBill/goods")
        fun getPhoneBillGoodsList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<List<PhoneBillGoodsBean>>>

        @GET("api/phoneBill/link")
        fun getCouponGoodsLink(@Query("itemId") itemId: String, @Query("couponId") couponId: String): Call<BaseResponse<String>>

        @GET("api/withdraw/amounts")
        fun getWithdrawAmountList(@Query("type") type: String): Call<WithdrawAmountDataBean>

        @POST("api/withdraw/apply")
        fun postWithdrawApply(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<NoUseDataBean>

        @GET("api/withdraw/desc")
        fun getWithdrawalDesc(): Call<WithdrawParamDataBean>

        @GET("api/user/info")
        fun getUserInfo(): Call<BaseResponse<UserDataBean?>>

        @GET("api/withdraw/records")
        fun getWithdrawRecords(@Query("page") page: Int): Call<BaseResponse<MutableList<WithdrawalRecordDataBean>?>>

        @GET("api/user/questions")
        fun getQuestions(): Call<BaseResponse<MutableList<QuestionsDataBean>?>>
    }

    // @Url replaces the path: an absolute URL is fetched as given, and a relative one is resolved
    // against the current base URL. The raw ResponseBody must be closed by whoever reads it.
    interface SingleUrl {
        @GET
        fun get(@Url url: String): Call<ResponseBody>
    }

    // Flash-sale endpoints keyed by seckillId; like token, grab is read whole into NoUseDataBean.
    interface Spike {
        @GET("api/spike/appoint")
        fun getAppoint(@Query("seckillId") seckillId: Int): Call<BaseResponse<SeckillBean>>

        @GET("api/spike/upRate")
        fun spikeUpRate(@Query("seckillId") seckillId: Int): Call<BaseResponse<SeckillBean>>

        @GET("api/spike/token")
        fun getGrapToken(@Query("seckillId") seckillId: Int): Call<NoUseDataBean?>

        @POST("api/spike/grab")
        fun postGrabKill(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<NoUseDataBean?>

        @GET("api/spike/users")
        fun getGrabUserList(@Query("seckillId") seckillId: Int): Call<BaseResponse<GrabUserListDataBean?>>

        @GET("api/spike/adCode")
        fun getSpikeAdCode(): Call<BaseResponse<AdvertCodeBean?>>
    }

    /** Click and visit records (ClickRecordUtil). */
    interface Record {
        /**
         * ClickRecordUtil.record posts here with the event name under "event" and discards the
         * reply.
         */
        @POST("api/record/event")
        fun record(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<String?>>
    }
}
