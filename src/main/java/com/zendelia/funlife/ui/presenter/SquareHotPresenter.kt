/*
 * Loads the square's hot list in pages and handles paying for an item and checking that payment.
 * The list keeps page, the last page shown. A refresh reloads 1, and a load-more asks for page +
 * 1. The pay flow is getPayUrl, then checkPayStatus for the same goods. A pay-url failure closes
 * the activity's loading window and shows a toast.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.SquareHot
import com.zendelia.funlife.bean.onepay.PayUrlBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.SquareService
import com.zendelia.funlife.ui.contract.SquareHotContract
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.ToastUtils

class SquareHotPresenter(private val activity: BaseActivity) : SquareHotContract.AbsSquareHotPresenter(activity) {
    /**
     * The last list page that loaded. A successful refresh resets it to 1.
     */
    private var page = 1

    /**
     * This is a getter, so each access creates a fresh service instance.
     */
    private val service get() = RequestAgent.getRetrofit().create(SquareService::class.java)

    override fun initData() {
        getNewData()
    }

    override fun getNewData() {
        service.getSquareList(1).enqueue(object : MyCallBack<ArrayList<SquareHot>?>() {
            override fun onSuccess(response: ArrayList<SquareHot>?) {
                page = 1
                // The second argument tells the view whether the request succeeded. Failure passes
                // null and false.
                view?.setNewData(response, true)
            }

            override fun onFail(code: Int, message: String?, errorData: String?) {
                view?.setNewData(null, false)
            }
        })
    }

    /** The next page; the page number moves on only when it came. */
    override fun getMoreData() {
        service.getSquareList(page + 1).enqueue(object : MyCallBack<ArrayList<SquareHot>?>() {
            override fun onSuccess(response: ArrayList<SquareHot>?) {
                // With page at 2 and a non-empty answer, page becomes 3. An empty or null answer
                // leaves page alone, so the next load-more asks for the same number again.
                if (!response.isNullOrEmpty()) page++
                view?.setMoreData(response, true)
            }

            override fun onFail(code: Int, message: String?, errorData: String?) {
                view?.setMoreData(null, false)
            }
        })
    }

    override fun getPayUrl(squareHot: SquareHot?, payType: Int) {
        // A null item is sent with goods id 0.
        service.getPayUrl(squareHot?.goodsId ?: 0, payType).enqueue(object : MyCallBack<PayUrlBean?>() {
            override fun onSuccess(response: PayUrlBean?) {
                view?.setPayUrl(response)
            }

            override fun onFail(code: Int, message: String?, errorData: String?) {
                // Not "already paid": the loading window closes with the server's message.
                activity.loadingWindow.dismiss()
                ToastUtils.shortToast(message)
            }
        })
    }

    override fun checkPayStatus(goodsId: Int) {
        service.checkPayStatus(goodsId).enqueue(object : MyCallBack<PayUrlBean?>() {
            override fun onSuccess(response: PayUrlBean?) {
                view?.checkPayStatus(response)
            }

            // A failed status check is silent, and the view gets no call.
            override fun onFail(code: Int, message: String?, errorData: String?) {}
        })
    }
}
