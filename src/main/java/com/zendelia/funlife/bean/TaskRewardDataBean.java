/*
 * Carries the reward of a finished task. DataBean gives a title, the rewardType code and the
 * amount as text.
 */
package com.zendelia.funlife.bean;

/** Reward of a finished task (raw Callback); rewardType 2 = cash, else gold. */
public class TaskRewardDataBean extends BaseResponse<TaskRewardDataBean.DataBean> {

    public static class DataBean {
        private String title;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        private int rewardType;
        public int getRewardType() { return rewardType; }
        public void setRewardType(int rewardType) { this.rewardType = rewardType; }
        /**
         * amount is a String, so it is shown as received and nothing here parses it as a number.
         */
        private String amount;
        public String getAmount() { return amount; }
        public void setAmount(String amount) { this.amount = amount; }
    }
}
