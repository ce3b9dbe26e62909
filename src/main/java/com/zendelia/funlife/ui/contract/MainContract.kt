package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.UpdateInfoBean

/*****
 * 首页契约类
 */
interface MainContract {

    abstract class AbstractMainPresenter(context: BaseActivity) : BasePresenter<MainView?>(context) {

        /** 版本更新信息 */
        abstract fun requestUpdateInfo()

        /** 设置推送别名 */
        abstract fun requestSetAlias()

        abstract fun requestOCPA()
    }

    interface MainView : BaseView<Any?> {

        /** The answer may be null; the view decides whether to show the update dialog. */
        fun showUpdateDialog(versionData: UpdateInfoBean?)
    }
}
