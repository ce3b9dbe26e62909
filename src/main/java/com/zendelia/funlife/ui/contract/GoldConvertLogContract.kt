/*
 * Declares the exchange log's view callbacks: a list of entries, which may be null, or a failure
 * message.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.GoldConvertLogBean

/** The exchange log, by day. */
interface GoldConvertLogContract {
    interface GoldConvertView : BaseView<Any> {
        fun setConvertData(data: MutableList<GoldConvertLogBean>?)
        fun onConvertFailed(message: String)
    }
}
