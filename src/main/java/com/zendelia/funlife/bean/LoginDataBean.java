/*
 * Carries the login response, with BaseResponse's payload type fixed to DataBean. DataBean nests
 * the session as AuthInfoBean, which holds a token and a UserBean, next to three flags. Every
 * field is a plain value read and written through bean accessors, so code handling the response
 * gets typed objects to read.
 */
package com.zendelia.funlife.bean;

/** Login answer (raw Callback): code 0 = success; data holds the session. */
public class LoginDataBean extends BaseResponse<LoginDataBean.DataBean> {

    /**
     * Payload of a login. authInfo carries the session, and the other fields are flags kept
     * exactly as received. Primitive fields start at 0 or false and references start null until
     * they are set.
     */
    public static class DataBean {
        private AuthInfoBean authInfo;
        public AuthInfoBean getAuthInfo() { return authInfo; }
        public void setAuthInfo(AuthInfoBean authInfo) { this.authInfo = authInfo; }
        private int redFlag;
        public int getRedFlag() { return redFlag; }
        public void setRedFlag(int redFlag) { this.redFlag = redFlag; }
        private String youZanAuthResult;
        public String getYouZanAuthResult() { return youZanAuthResult; }
        public void setYouZanAuthResult(String youZanAuthResult) { this.youZanAuthResult = youZanAuthResult; }
        /**
         * The getter keeps the "is" prefix but the setter drops it (setHelpUser), so anything
         * matching accessors sees a property named helpUser; rename both sides together.
         */
        private boolean isHelpUser;
        public boolean isHelpUser() { return isHelpUser; }
        public void setHelpUser(boolean isHelpUser) { this.isHelpUser = isHelpUser; }

        /**
         * Session credentials: the token and the user it belongs to. Both start null until set.
         */
        public static class AuthInfoBean {
            private String token;
            public String getToken() { return token; }
            public void setToken(String token) { this.token = token; }
            private UserBean user;
            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }
        }

        /**
         * vipLevel is a primitive int, so it reads 0 when it was never set.
         */
        public static class UserBean {
            private String mobileNo;
            public String getMobileNo() { return mobileNo; }
            public void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }
            private int vipLevel;
            public int getVipLevel() { return vipLevel; }
            public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
        }
    }
}
