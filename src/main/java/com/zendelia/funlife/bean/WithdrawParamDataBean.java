/*
 * Carries the withdrawal tips and fee rate as one DataBean of two strings, and both stay null
 * until set.
 */
package com.zendelia.funlife.bean;

/** Withdrawal tips and fee rate (raw Callback): code 0 = success. */
public class WithdrawParamDataBean extends BaseResponse<WithdrawParamDataBean.DataBean> {

    public static class DataBean {
        private String desc;
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        private String withdrawRate;
        public String getWithdrawRate() { return withdrawRate; }
        public void setWithdrawRate(String withdrawRate) { this.withdrawRate = withdrawRate; }
    }
}
