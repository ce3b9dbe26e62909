package com.zendelia.funlife.bean;

/** First-order red bag float (raw Callback): shown when code is 0 and data.status is 0. */
public class FirstOrderBagDataBean extends BaseResponse<FirstOrderBagDataBean.DataBean> {

    public static class DataBean {
        private int status;
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
