package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.LoginDataBean

/**
 * Pairs the SMS-code login presenter with the code page.
 */
interface LoginContract {

    abstract class AbstractLoginPresenter(context: BaseActivity) : BasePresenter<LoginView>(context) {

        abstract fun requestSmsCode(mobileNo: String?) //请求验证码

        abstract fun requestLogin(phone: String?, code: String?) //登录
    }

    interface LoginView : BaseView<Any?> {

        fun cleanCode()

        /** Called after the session has been stored; data may be null. */
        fun loginSuccess(data: LoginDataBean.DataBean?)
    }
}
