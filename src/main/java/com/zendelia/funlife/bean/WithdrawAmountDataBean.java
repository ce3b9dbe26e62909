/*
 * Lists the withdrawable amounts. BaseResponse's payload is a List of DataBean, one per amount
 * option, each with its text, description and rate.
 */
package com.zendelia.funlife.bean;

import java.util.List;

/** Withdrawable amounts (raw Callback): code 0 = success. */
public class WithdrawAmountDataBean extends BaseResponse<List<WithdrawAmountDataBean.DataBean>> {

    public static class DataBean {
        private String amount;
        public String getAmount() { return amount; }
        public void setAmount(String amount) { this.amount = amount; }
        /**
         * isCanCheck and isChecked both start false. Their setters drop the "is" (setCanCheck,
         * setChecked), so each getter/setter pair must be renamed together.
         */
        private boolean isCanCheck;
        public boolean isCanCheck() { return isCanCheck; }
        public void setCanCheck(boolean isCanCheck) { this.isCanCheck = isCanCheck; }
        private boolean isChecked;
        public boolean isChecked() { return isChecked; }
        public void setChecked(boolean isChecked) { this.isChecked = isChecked; }
        private String desc;
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        /**
         * withdrawRate is text, like amount, so any fee worked out from it needs parsing by the
         * caller.
         */
        private String withdrawRate;
        public String getWithdrawRate() { return withdrawRate; }
        public void setWithdrawRate(String withdrawRate) { this.withdrawRate = withdrawRate; }
    }
}
