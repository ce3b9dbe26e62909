package com.zendelia.funlife.bean;

/** Withdrawal tips and fee rate (raw Callback): code 0 = success. */
public class WithdrawParamDataBean {
    private int code;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String desc;
        public String getDesc() { return desc; }
        public void setDesc(String desc) { this.desc = desc; }
        private String withdrawRate;
        public String getWithdrawRate() { return withdrawRate; }
        public void setWithdrawRate(String withdrawRate) { this.withdrawRate = withdrawRate; }
    }
}
