package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.OperateDataBean
import com.zendelia.funlife.bean.UserDataBean

/** The withdrawal page: the user's balance and bound account, its float and pop-up. */
interface WithdrawalContract2 {
    interface WithdrawalView2 : BaseView<Any?> {
        fun setFloatDialogData(floatDialogData: BannerDataBean.DataBean?)
        fun resetUserInfo(data: UserDataBean?)
        fun setOperateDialogData(operateDataBean: OperateDataBean.DataBean?)
    }
}
