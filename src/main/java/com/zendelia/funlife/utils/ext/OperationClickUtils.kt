/*
 * Routes a clicked operation link, given as a numeric link type plus a link string, to an in-app
 * screen, a web page or an external shopping app. jumpToNextStep chooses the route by type. Type 1
 * goes through innerJump's keyword table, and several types first fetch the real address with an
 * asynchronous Retrofit call. For the delayed mall routes a DetailJumpDialog2 is shown, and the
 * request runs one second later on the main looper. The callbacks dismiss that dialog, kept in
 * jumpDialog2, on their failure paths. Type 14 cycles through a comma-separated url list, keeping
 * its position in the file-level dspMap.
 */
package com.zendelia.funlife.utils.ext

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.NoUseDataBean
import com.zendelia.funlife.bean.mall.MallUrlDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.EleMeActivity
import com.zendelia.funlife.ui.activity.EquityActivity
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.SquareHotActivity
import com.zendelia.funlife.ui.activity.goods.BrandListActivity
import com.zendelia.funlife.ui.activity.phonebill.PhoneBillActivity
import com.zendelia.funlife.ui.activity.user.AboutUsActivity
import com.zendelia.funlife.ui.activity.user.FindOrderActivity
import com.zendelia.funlife.ui.activity.user.MyEarningsActivity
import com.zendelia.funlife.ui.activity.user.QuestionsActivity
import com.zendelia.funlife.ui.activity.user.SettingActivity
import com.zendelia.funlife.ui.activity.user.ShoppingCartActivity
import com.zendelia.funlife.ui.activity.user.WithdrawalActivity2
import com.zendelia.funlife.ui.activity.web.NonVipWebActivity
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.widget.dialog.DetailJumpDialog2
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.PddUtils
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.alibc.AlibcFlagshipUtils
import com.zendelia.funlife.utils.getHomeTopicSaid
import com.zendelia.funlife.utils.jdsdk.KeplerUtils
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OperationClickUtils {
    /**
     * Holds the most recent jump dialog so that showCpsJumpDialog can replace it and the network
     * callbacks can close it; it lives as long as this instance.
     */
    private var jumpDialog2: DetailJumpDialog2? = null

    /**
     * Dispatches on linkType; title is used only by the routes that open a web page, and
     * goodsSource only by type 9.
     */
    fun jumpToNextStep(linkType: Int?, title: String?, linkUrl: String, goodsSource: Int) {
        // A null type is ignored, so nothing opens and no toast is shown.
        if (linkType == null) {
            return
        }
        when (linkType) {
            1 -> {
                //跳转到本app内的界面
                innerJump(linkUrl)
            }
            2 -> {
                jumpToWebContentActivity(title, linkUrl)
            }
            3 -> {
                // The literal "ele" opens its screen directly; any other value is a key that the
                // server resolves to a page address.
                if ("ele" == linkUrl) {
                    ActivityUtils.startActivity(EleMeActivity::class.java)
                } else {
                    requestLinkAddress(title, linkUrl)
                }
            }
            4 -> {
                // Shows the dialog right away and delays the lookup by 1000 ms, so the dialog is
                // on screen before the app switch or the network call happens.
                showCpsJumpDialog(0)
                Handler(Looper.getMainLooper()).postDelayed({
                    // Empty links and links containing "specialId" are opened as they are; all
                    // others are first exchanged for a usable link by requestTaobaoLink.
                    if (TextUtils.isEmpty(linkUrl) || linkUrl.contains("specialId")) {
                        AlibcFlagshipUtils.getInstance()
                            .openAlibcByUrl(ActivityUtils.getTopActivity(), linkUrl)
                    } else {
                        requestTaobaoLink(linkUrl)
                    }
                }, 1000)
            }
            5 -> {
                showCpsJumpDialog(2)
                Handler(Looper.getMainLooper()).postDelayed({
                    // Mall id 1002 and the original linkType are sent to the server, which returns
                    // the app and h5 urls.
                    requestMallJumpLink(1002, linkUrl, linkType)
                }, 1000)
            }
            6 -> {
                // Records the click before opening the page, so the record is sent even when
                // linkUrl is empty and no page opens.
                ClickRecordUtil.virtualGoodsClickRecord(linkUrl)
                jumpToWebContentActivity(title, linkUrl)
            }
            7, 8 -> {
                showCpsJumpDialog(3)
                Handler(Looper.getMainLooper()).postDelayed({
                    // Types 7 and 8 share mall id 1003, which requestMallJumpLink opens through
                    // PddUtils instead of KeplerUtils.
                    requestMallJumpLink(1003, linkUrl, linkType)
                }, 1000)
            }
            9 -> {
                val bundle = Bundle()
                val bean = GoodsDataBean()
                bean.goodsSource = goodsSource
                // linkUrl must hold a decimal item id; toLong throws NumberFormatException
                // otherwise.
                bean.itemId = linkUrl.toLong()
                    bundle.putSerializable("goodsBean", bean as Serializable)
                    JumpUtils.start(ActivityUtils.getTopActivity(), bean)
            }
            10 -> {
                val bundle = Bundle()
                bundle.putString("URL", linkUrl)
            }
            12 -> {

            }
            13 -> {
                KeplerUtils.openAppByUrl(ActivityUtils.getTopActivity(), linkUrl) {}
            }
            // Example for linkUrl "a,b,c": the first click opens a, and then b, then c, then a
            // again, because the index wraps to 0 after the last entry. If the stored url is no
            // longer in the list, indexOf returns -1 and the next index is 0. An empty linkUrl
            // splits into one empty entry, so nothing opens.
            14 -> {
                // Rotate through the comma-separated urls, one per click
                val originalUrl = dspMap[linkUrl]
                val urls = linkUrl.split(",")
                var url = ""
                url = if (originalUrl.isNullOrEmpty()) {
                    urls.firstOrNull() ?: ""
                } else {
                    val index = urls.indexOf(originalUrl)
                    val lastIndex = urls.size - 1
                    val nextIndex = if (index == lastIndex) 0 else index + 1
                    urls[nextIndex]
                }
                // The whole comma-separated string is the key, so two lists that differ in any way
                // keep separate positions.
                dspMap[linkUrl] = url
                jumpToWebContentActivity(title, url)

            }
            else -> jumpToWebContentActivity(title, linkUrl)
        }
    }

    /**
     * Matches linkUrl against fixed keywords. Exact matches come first, then two prefix checks, so
     * a prefixed link never reaches the else toast.
     */
    fun innerJump(linkUrl: String) {
        when {
            "zero_purchase" == linkUrl -> {
                jumpToWebContentActivity("新人0元购", UrlPath.URL_FREE_GOODS)
            }
            "sign" == linkUrl -> {
                // When MainActivity is already on top, a message switches its tab in place;
                // otherwise MainActivity is started with the JumpPage extra (1 here, 5 for mine, 4
                // for privatePower).
                if (ActivityUtils.getTopActivity() is MainActivity) {
                    sendMessage(Constants.JUMPTO_EARN_CASH_FRAGMENT)
                } else {
                    ActivityUtils.startActivity(
                        Bundle().apply { putInt("JumpPage", 1) },
                        MainActivity::class.java
                    )
                }
            }
            "mine" == linkUrl -> {
                if (ActivityUtils.getTopActivity() is MainActivity) {
                    sendMessage(Constants.JUMPTO_PERSONAL_FRAGMENT)
                } else {
                    ActivityUtils.startActivity(
                        Bundle().apply { putInt("JumpPage", 5) },
                        MainActivity::class.java
                    )
                }
            }
            "privatePower" == linkUrl -> {
                // Only VIP level 2 reaches the tab inside MainActivity; every other level,
                // including 0, gets EquityActivity.
                if (2 == ConfigUtils.getVipLevel(Utils.getApp())) {
                    if (ActivityUtils.getTopActivity() is MainActivity) {
                        sendMessage(Constants.JUMPTO_ENQUITY_FRAGMENT)
                    } else {
                        ActivityUtils.startActivity(
                            Bundle().apply { putInt("JumpPage", 4) },
                            MainActivity::class.java
                        )
                    }
                } else {
                    ActivityUtils.startActivity(EquityActivity::class.java)
                }
            }
            "concat" == linkUrl -> {
                contactKefu()
            }
            "aboutUs" == linkUrl -> {
                ActivityUtils.startActivity(AboutUsActivity::class.java)
            }
            "problem" == linkUrl -> {
                ActivityUtils.startActivity(QuestionsActivity::class.java)
            }
            "set" == linkUrl -> {
                ActivityUtils.startActivity(SettingActivity::class.java)
            }
            "share" == linkUrl -> {
                requestShareData()
            }
            "memberCenter" == linkUrl -> {
                ActivityUtils.startActivity(NonVipWebActivity::class.java)
            }
            "mine_order" == linkUrl -> {
                ActivityUtils.startActivity(MyEarningsActivity::class.java)
            }
            "find_order" == linkUrl -> {
                ActivityUtils.startActivity(FindOrderActivity::class.java)
            }
            "jd_page" == linkUrl -> {
                // Unlike the branches above, these mall pages always start MainActivity on page 3
                // and then send a message carrying the mall id (1002, 1003 or 1001).
                ActivityUtils.startActivity(
                    Intent(
                        ActivityUtils.getTopActivity(),
                        MainActivity::class.java
                    ).putExtra("JumpPage", 3)
                )
                sendMessageWithData(Constants.JUMPTO_MALL_FRAGMENT, 1002)
            }
            "pdd_page" == linkUrl -> {
                ActivityUtils.startActivity(
                    Intent(
                        ActivityUtils.getTopActivity(),
                        MainActivity::class.java
                    ).putExtra("JumpPage", 3)
                )
                sendMessageWithData(Constants.JUMPTO_MALL_FRAGMENT, 1003)
            }
            "tb_page" == linkUrl -> {
                ActivityUtils.startActivity(
                    Intent(
                        ActivityUtils.getTopActivity(),
                        MainActivity::class.java
                    ).putExtra("JumpPage", 3)
                )
                sendMessageWithData(Constants.JUMPTO_MALL_FRAGMENT, 1001)
            }
            "special_order" == linkUrl -> {
                jumpToWebContentActivity("特权订单", UrlPath.URL_ORDERS)
            }
            // Matched so that such links do nothing instead of showing the unknown-link toast.
            linkUrl.startsWith("hdk_trill_data") -> {
            }
            linkUrl.startsWith("hdk_brand") -> {
                // Passes the value that getHomeTopicSaid derives from linkUrl using the separator
                // "=".
                BrandListActivity.start(getHomeTopicSaid(linkUrl, "="))
            }
            "fast_withdraw" == linkUrl -> {
                ActivityUtils.startActivity(
                    Intent(ActivityUtils.getTopActivity(), WithdrawalActivity2::class.java)
                        .putExtra("withdrawalType", 1)
                )
            }
            "double_sign" == linkUrl -> {

            }
            "shopping_cart" == linkUrl -> {
                ActivityUtils.startActivity(ShoppingCartActivity::class.java)
            }
            "coupon_package" == linkUrl -> {
                ActivityUtils.startActivity(PhoneBillActivity::class.java)
            }
            "gotoSquare" == linkUrl ->{
                ActivityUtils.startActivity(SquareHotActivity::class.java)
            }
            else -> {
                ToastUtils.shortToast("未知内链")
            }
        }
    }

    /**
     * Asks the server to turn linkUrl into a page address. Only code 0 with non-null data opens a
     * page; otherwise a non-empty message is toasted, and a network failure is ignored without any
     * feedback.
     */
    fun requestLinkAddress(linkName: String?, linkUrl: String?) {
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java)
            .getLinkAddress(linkUrl)
            .enqueue(object : Callback<NoUseDataBean> {
                override fun onResponse(
                    call: Call<NoUseDataBean>,
                    response: Response<NoUseDataBean>
                ) {
                    val bean = response.body()
                    if (bean != null && bean.code == 0 && bean.data != null) {
                        jumpToWebContentActivity(linkName, bean.data)
                    } else if (bean != null && !StringUtils.isEmpty(bean.message)) {
                        ToastUtils.shortToast(bean.message)
                    }
                }

                override fun onFailure(call: Call<NoUseDataBean>, t: Throwable) {

                }
            })
    }

    /**
     * Runs after the dialog is shown by type 4. Every path that does not open a link closes the
     * dialog; the success path leaves it open.
     */
    private fun requestTaobaoLink(
        linkUrl: String
    ) {
        RequestAgent.getRetrofit()
            .create(UrlPath.HomePage::class.java)
            .getTaobaoLinkAddress(linkUrl)
            .enqueue(object : Callback<NoUseDataBean> {
                override fun onResponse(
                    call: Call<NoUseDataBean>,
                    response: Response<NoUseDataBean>
                ) {
                    val bean = response.body()
                    if (bean != null && !StringUtils.isEmpty(bean.data)) {
                        // A data value of exactly "no" triggers memberAuth instead of opening a
                        // link.
                        if ("no" == bean.data) {
                            dismissCpsJumpDialog()
                            AlibcFlagshipUtils.getInstance()
                                .memberAuth(ActivityUtils.getTopActivity(), "goodsDetail")
                        } else {
                            AlibcFlagshipUtils.getInstance()
                                .openAlibcByUrl(
                                    ActivityUtils.getTopActivity(),
                                    bean.data.trim())
                            // Flags on the application that an external app was launched, for code
                            // elsewhere to read.
                            BaseApplication.getInstance().isOpenAliOrKepler = true
                        }
                    } else if (bean != null && !StringUtils.isEmpty(bean.message)) {
                        dismissCpsJumpDialog()
                        showToast(bean.message)
                    } else {
                        dismissCpsJumpDialog()
                    }
                }

                override fun onFailure(call: Call<NoUseDataBean>, t: Throwable) {
                    dismissCpsJumpDialog()
                }
            })
    }

    /**
     * Posts mallId, content and linkType as one map. An empty h5Url counts as failure, and the
     * dialog is closed.
     */
    private fun requestMallJumpLink(mallId: Int, linkUrl: String, linkType: Int) {
        val map = ArrayMap<String, Any>()
        map["mallId"] = mallId
        map["content"] = linkUrl
        map["linkType"] = linkType
        RequestAgent.getRetrofit()
            .create(UrlPath.MallNew::class.java)
            .getMallJumpLink(map)
            .enqueue(object : MyCallBack<MallUrlDataBean>() {
                override fun onSuccess(response: MallUrlDataBean?) {
                    if (response != null && !TextUtils.isEmpty(
                            response.h5Url
                        )
                    ) {
                        // Mall id 1003 hands PddUtils both urls; any other id opens only h5Url
                        // through KeplerUtils.
                        if (mallId == 1003) {
                            PddUtils.openPddPage(
                                ActivityUtils.getTopActivity(),
                                response.appUrl,
                                response.h5Url
                            )
                        } else {
                            KeplerUtils.openAppByUrl(ActivityUtils.getTopActivity(), response.h5Url)
                            {}
                        }
                    } else {
                        dismissCpsJumpDialog()
                    }
                }

                // Server or network errors close the dialog and toast the message as given.
                override fun onFail(code: Int, message: String?, errorData: String?) {
                    dismissCpsJumpDialog()
                    ToastUtils.shortToast(message)
                }
            })
    }

    /**
     * Does nothing for an empty url. Title and URL travel in the bundle under the keys "Title" and
     * "URL".
     */
    fun jumpToWebContentActivity(linkTitle: String?, linkUrl: String) {
        if (!StringUtils.isEmpty(linkUrl)) {
            val bundle = Bundle()
            bundle.putString("Title", linkTitle)
            bundle.putString("URL", linkUrl)
            // The four agreement pages get showClipBoard set to false; every other page leaves the
            // key unset.
            if (linkUrl == UrlPath.URL_AGREEMENT_MZSM
                || linkUrl == UrlPath.URL_AGREEMENT_YSZC
                || linkUrl == UrlPath.URL_AGREEMENT_YHXY
                || linkUrl == UrlPath.URL_AGREEMENT_HYXY
            ) {
                bundle.putBoolean("showClipBoard", false)
            }
            // The free-goods page starts for a result with REQUEST_ZERO_WEB, so the top activity's
            // onActivityResult receives it.
            if (linkUrl == UrlPath.URL_FREE_GOODS) {
                ActivityUtils.startActivityForResult(
                    bundle, ActivityUtils.getTopActivity(),
                    WebContentActivity::class.java, Constants.REQUEST_ZERO_WEB
                )
            } else {
                ActivityUtils.startActivity(bundle, WebContentActivity::class.java)
            }
        }
    }

    /**
     * Fetches the share configuration; all handling of the response is left to
     * RequestShareDataCallback.
     */
    fun requestShareData() {
        RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java)
            .shareConfig
            .enqueue(RequestShareDataCallback())
    }

    private fun contactKefu() {
        jumpToWebContentActivity(
            "在线客服",
            "https://YOUR_TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID"
        )
    }

    /**
     * source is passed to the dialog's constructor. Any earlier dialog is dismissed first, so only
     * one is tracked.
     */
    private fun showCpsJumpDialog(source: Int) {
        dismissCpsJumpDialog()
        jumpDialog2 =
            DetailJumpDialog2(source)
        ((ActivityUtils.getTopActivity() as? FragmentActivity)?.supportFragmentManager)?.let {
            jumpDialog2?.show(it,"")
        }
    }

    fun dismissCpsJumpDialog() {
        jumpDialog2?.dismiss()
    }

}
