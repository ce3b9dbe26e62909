/*
 * Links the rebate withdrawal screen to an abstract presenter. The presenter loads the amount
 * options and the description text, submits a withdrawal, and returns results through the two
 * reset callbacks.
 */
package com.zendelia.funlife.ui.contract;

import com.zendelia.funlife.base.BaseActivity;
import com.zendelia.funlife.base.BasePresenter;
import com.zendelia.funlife.base.BaseView;
import com.zendelia.funlife.bean.WithdrawAmountDataBean;
import com.zendelia.funlife.bean.WithdrawParamDataBean;

import java.util.List;

public interface RebateWithdrawalContract {

    interface RebateWithdrawalView extends BaseView {

        /**
         * A null list means the request failed or returned no amounts.
         */
        void resetWithdrawList(List<WithdrawAmountDataBean.DataBean> dataBeanList);

        void resetWithdrawDesc(WithdrawParamDataBean.DataBean dataBean);

    }

    abstract class AbstractRebateWithdrawalPresenter extends BasePresenter<RebateWithdrawalView> {

        public AbstractRebateWithdrawalPresenter(BaseActivity context) {
            super(context);
        }

        public abstract void requestWithdrawalAmountList();

        /**
         * The amount is passed as text and sent to the server unchanged.
         */
        public abstract void requestWithdrawalApply(String amount);

        public abstract void requestWithdrawalDesc();

    }

}
