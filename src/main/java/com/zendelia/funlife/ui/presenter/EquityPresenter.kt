/*
 * Loads the equity page's categories, JD ads and top banner and hands each to the view. Categories
 * and the banner have their own failure callbacks, and a failed ad load arrives as null. The
 * category and ad calls are enqueued together, while the banner call waits on the ad call. The
 * operate dialog goes through a six-argument requestOperateDialog with the position code "jazz".
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GoodsCategoryDataBean
import com.zendelia.funlife.bean.jdad.JDAdResponseBean
import com.zendelia.funlife.net.EquityService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.EquityContract
import com.zendelia.funlife.utils.MyCallBack

class EquityPresenter(context: BaseActivity) : BasePresenter<EquityContract.EquityView>(context) {

    /** The categories, then the JD ads followed by the top banner (the view puts the ads first). */
    override fun initData() {
        // One EquityService proxy serves both calls made here.
        val service = RequestAgent.getRetrofit().create(EquityService::class.java)
        service.getEquityCategory().enqueue(object : MyCallBack<MutableList<GoodsCategoryDataBean>?>() {
            override fun onSuccess(response: MutableList<GoodsCategoryDataBean>?) {
                view?.resetCategory(response)
            }

            override fun onFail(code: Int, message: String?, errorData: String?) {
                view?.getCategoryError()
            }
        })
        service.getJdAd().enqueue(object : MyCallBack<JDAdResponseBean?>() {
            override fun onSuccess(response: JDAdResponseBean?) {
                view?.setJdAd(response)
            }

            override fun onFail(code: Int, message: String?, errorData: String?) {
                // A failed ad load still reaches the view, as setJdAd(null).
                view?.setJdAd(null)
            }

            override fun onFinish() {
                // Started from onFinish rather than alongside the other two calls, so the banner
                // request follows the ad call whether it succeeded or failed.
                requestBannerTop()
            }
        })
    }

    private fun requestBannerTop() {
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java).getBannerByCode("equity_top")
            .enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {
                override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                    view?.resetBannerTop(response)
                }

                override fun onFail(code: Int, message: String?, errorData: String?) {
                    view?.bannerTopFailed()
                }
            })
    }

    fun requestOperateDialog(positionSort: Int, version: String?, popupTime: String?, popupUserLevel: Int) {
        // The position code "jazz" is fixed here, and the result reaches the view under
        // "jazz_dialog".
        requestOperateDialog("jazz", positionSort, version, popupTime, popupUserLevel) { view?.showOperateDialog("jazz_dialog", it) }
    }
}
