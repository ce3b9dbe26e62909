/*
 * Fetches a mall's category tabs by mall code and hands them to the view, or signals an error on
 * failure. No state is kept, so each getTabs call is a fresh request.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.CategoryDataBean.DataBean.ChildrenBean
import com.zendelia.funlife.net.MallService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.ui.contract.MallGoodsContract
import com.zendelia.funlife.utils.MyCallBack

class MallGoodsPresenter(context: BaseActivity) : MallGoodsContract.AbstractMallGoodsPresenter(context) {

    override fun initData() {
    }

    override fun getTabs(souse: Int) {
        RequestAgent.getRetrofit().create(MallService::class.java).getTabs(souse)
            .enqueue(object : MyCallBack<List<ChildrenBean>?>() {
                override fun onSuccess(response: List<ChildrenBean>?) {
                    // The tab list can be null on success. Only a failed request reaches tabsErr.
                    view?.setTabs(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.tabsErr()
                }
            })
    }
}
