package com.zendelia.funlife.bean;

/**
 * The signed-in user as handed to the web page as JSON (ConfigUtils). Java, as the callers use
 * setIsVip.
 */
public class UserInfoBean {
    private String mobileNo;
    private int isVip;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
