/*
 * Loads a mall category's sub-category header and its goods, and picks the goods endpoint from the
 * mall code. Both methods are one-shot requests. Page, sort and parent level stay with the caller,
 * which passes them each time. The header and the goods list fail independently: a header failure
 * shows an empty header, and a goods failure shows the empty view.
 */
package com.zendelia.funlife.ui.presenter

import android.util.ArrayMap
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.CategoryDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.net.MallService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.MallGoodsListContract
import com.zendelia.funlife.utils.MyCallBack

/**
 * The sub-categories and the goods of one mall category. souse picks the mall's list (1001 Taobao,
 * 1002 JD, else Pinduoduo); Taobao lists also carry the parent under "level{level}Id".
 */
class MallGoodsListPresenter(context: BaseActivity) : MallGoodsListContract.MallGoodsListPresenter(context) {

    override fun initData() {
    }

    override fun getSubCategory(categoryId: Int, souse: Int) {
        RequestAgent.getRetrofit().create(MallService::class.java).getSubCategory(categoryId, souse)
            .enqueue(object : MyCallBack<CategoryDataBean.DataBean?>() {
                override fun onSuccess(response: CategoryDataBean.DataBean?) {
                    // A null answer and an answer with no children both fall back to the empty
                    // header, the same as a failed request.
                    if (response != null && !response.children.isNullOrEmpty()) {
                        view?.setCategory(response)
                    } else {
                        view?.addEmptyCategoryHead()
                    }
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.addEmptyCategoryHead()
                }
            })
    }

    override fun getGoodsList(page: Int, sortBy: Int, categoryId: Int, souse: Int, parentId: Int?, level: String) {
        // Every mall gets the same four paging keys, and the page size is fixed at 10.
        val map = ArrayMap<String, Any?>()
        map["pageNumber"] = page
        map["pageSize"] = 10
        map["sortBy"] = sortBy
        map["categoryId"] = categoryId
        val api = RequestAgent.getRetrofit().create(UrlPath.MallNew::class.java)
        val call = when (souse) {
            1001 -> {
                // The key name is built from level. For example, level "2" with parentId 35 adds
                // "level2Id" = 35. A null parentId is still put in the map.
                map["level${level}Id"] = parentId
                api.getTbGoodsList(map)
            }
            // Any code other than 1001 and 1002, unknown ones included, falls through to the third
            // list.
            1002 -> api.getJdGoodsList(map)
            else -> api.getPddGoodsList(map)
        }
        call.enqueue(object : MyCallBack<List<GoodsDataBean>>() {
            override fun onSuccess(response: List<GoodsDataBean>) {
                // The view receives the page as it is, and this presenter keeps no page count.
                view?.setGoodsList(response)
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                view?.setEmptyView()
            }
        })
    }
}
