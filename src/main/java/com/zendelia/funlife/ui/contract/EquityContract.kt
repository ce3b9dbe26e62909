/*
 * Declares the callbacks an equity screen implements: category data or its failure, a JD ad
 * response, top-banner data or its failure, and an operation pop-up with its key. Every data
 * argument except the pop-up's key may be null.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GoodsCategoryDataBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.jdad.JDAdResponseBean

/** The equity page: virtual goods by category, the top banner with JD ads, pop-ups. */
interface EquityContract {
    interface EquityView : BaseView<Any> {
        fun resetCategory(categoryData: MutableList<GoodsCategoryDataBean>?)
        fun getCategoryError()
        fun setJdAd(jdBean: JDAdResponseBean?)
        fun resetBannerTop(bannerData: List<BannerDataBean.DataBean>?)
        fun bannerTopFailed()
        fun showOperateDialog(key: String, popup: AppDialogBean?)
    }
}
