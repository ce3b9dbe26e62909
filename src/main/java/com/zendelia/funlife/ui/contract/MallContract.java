/*
 * Links the mall screen to an abstract presenter. The presenter fetches the mall list and returns
 * results through resetMallList and showOperateDialog.
 */
package com.zendelia.funlife.ui.contract;

import com.zendelia.funlife.base.BaseActivity;
import com.zendelia.funlife.base.BasePresenter;
import com.zendelia.funlife.base.BaseView;
import com.zendelia.funlife.bean.MallDataBean;
import com.zendelia.funlife.bean.home.AppDialogBean;

import java.util.ArrayList;

public interface MallContract {

    interface MallView extends BaseView {
        /**
         * Receives null when the request fails or returns no entries, which is how MallPresenter
         * reports an empty result.
         */
        void resetMallList(ArrayList<MallDataBean.DataBean> list);

        void showOperateDialog(String positionCode, AppDialogBean appDialogBean);
    }

    abstract class AbstractMallPresenter extends BasePresenter<MallView> {

        public AbstractMallPresenter(BaseActivity context) {
            super(context);
        }

        public abstract void requestMallList();


    }
}
