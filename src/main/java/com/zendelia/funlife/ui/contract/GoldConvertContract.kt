package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.GoldNubBean

/** Gold exchange: the gold figures, the rate, and turning gold into balance. */
interface GoldConvertContract {
    interface GoldConvertView : BaseView<Any?> {
        fun setGoldData(data: GoldNubBean?)
        fun onGoldFailed(message: String?)
        fun onGoldConvertSuccess(nub: String)
        fun onGoldConvertFailed(message: String?)
        fun setConvertProportion(proportion: String)
    }
}
