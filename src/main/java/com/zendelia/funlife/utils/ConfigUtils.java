/*
 * Keeps login and UI flags in one SpUtils store named user_info, and builds the query string added
 * to the app's web URLs. Every store accessor calls init first, which creates the shared SpUtils
 * on first use. checkUrl adds getWebParam only for the hosts of the app's own base URLs or a
 * 192.168.30.x address. getWebParam reads the token, mobile number, VIP level and agreement flag
 * back from this same store. logout and removeAllSwitch both clear dialog caches, the Alibc login
 * and the WebView cache; they differ in whether only login keys or the whole store is wiped.
 */
package com.zendelia.funlife.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hjq.gson.factory.GsonFactory;
import com.zendelia.funlife.bean.UserInfoBean;
import com.zendelia.funlife.net.UrlPath;
import com.zendelia.funlife.pref.Settings;
import com.zendelia.funlife.utils.alibc.AlibcFlagshipUtils;

import java.net.URL;

public class ConfigUtils {

    private static final String FILE_NAME = "user_info";

    /**
     * These strings are the keys actually stored, so changing a value strands data already saved
     * under the old key.
     */
    public static final String USER_TOKEN = "TOKENUSER";
    public static final String USER_VIP_LEVEL = "user_vip_level";
    public static final String HAVE_SHOW_PUSH_DIALOG = "have_show_push_dialog";
    public static final String HAVE_AGREE_PROTOCOL = "have_agree_protocol";
    public static final String UPGRADE_TIPS_CHECKED = "upgrade_tips_checked";
    public static final String HAVE_SHOW_TASK_GUIDE = "have_show_task_guide";
    public static final String RED_FLAG = "red_flag";  //有新消息红点
    public static final String LOGIN_MOBILE_NO = "login_mobile_no"; //注册手机号码
    public static final String LOGIN_TYPE = "login_type"; //登录类型
    public static final String SPEED_BACK = "speed_back"; //测速返回开关
    public static final String CLIPBOARD_DATA = "clipboard_data"; //剪切板口令
    public static final String SHARE_TIPS_TIME = "share_tips_time"; //分享提示时间
    public static final String COUNT_DOWN_SECOND = "count_down_second";
    public static final String DETIALS_VISIT_COUNT = "details_visit_count";

    /**
     * Created once from whichever Context first reaches init; Context arguments on later calls are
     * ignored.
     */
    private static SpUtils spUtils = null;

    private static void init(Context mContext) {
        if (spUtils == null) {
            spUtils = new SpUtils(mContext, FILE_NAME);
        }
    }

    /**
     * @param mContext
     * @param token
     * @Title: setUserToken
     * @Description: 保存用户token
     */
    public synchronized static void setUserToken(Context mContext, String token) {
        init(mContext);
        spUtils.setValue(USER_TOKEN, token);
    }

    /**
     * @param mContext
     * @Title: getUserToken
     * @Description: 获取用户token
     */
    public synchronized static String getUserToken(Context mContext) {
        init(mContext);
        // Returns "" when no token has been saved.
        return spUtils.getValue(USER_TOKEN, "");
    }

    /**
     * @param mContext
     * @Title: getSpeedBack
     * @Description: 获取用户测速返回按钮开关
     */
    public synchronized static boolean getSpeedBack(Context mContext) {
        init(mContext);
        // Defaults to true until a value is written.
        return spUtils.getValue(SPEED_BACK, true);
    }

    /**
     * @param mContext
     * @Title: setSpeedBack
     * @Description: 设置用户测速返回按钮开关
     */
    public synchronized static void setSpeedBack(Context mContext, boolean back) {
        init(mContext);
        spUtils.setValue(SPEED_BACK, back);
    }

    /**
     * @param mContext
     * @Title: setClipboardData
     * @Description: 设置粘贴板的口令
     */
    public synchronized static void setClipboardData(Context mContext, String token) {
        init(mContext);
        spUtils.setValue(CLIPBOARD_DATA, token);
    }

    /**
     * @param mContext
     * @return
     * @Title: getClipboardData
     * @Description: 获取粘贴板口令
     */
    public synchronized static String getClipboardData(Context mContext) {
        init(mContext);
        return spUtils.getValue(CLIPBOARD_DATA, "");
    }

    /**
     * @param mContext
     * @param name
     * @Title: setMobileNo
     * @Description: 设置登录手机号
     */
    public synchronized static void setMobileNo(Context mContext, String name) {
        init(mContext);
        spUtils.setValue(LOGIN_MOBILE_NO, name);
    }

    /**
     * @param mContext
     * @return
     * @Title: getMobileNo
     * @Description: 获取登录的手机号
     */
    public synchronized static String getMobileNo(Context mContext) {
        init(mContext);
        return spUtils.getValue(LOGIN_MOBILE_NO, "");
    }

    /**
     * @param mContext
     * @param isVip
     * @Title: setVipLevel
     * @Description: 设置vip等级
     */
    public static synchronized void setVipLevel(Context mContext, int isVip) {
        init(mContext);
        spUtils.setValue(USER_VIP_LEVEL, isVip);
    }

    /**
     * @param mContext
     * @param key
     * @Title: setHomePop
     * @Description: 设置首页弹窗展示
     */
    public static synchronized void setHomePop(Context mContext, String key, boolean value) {
        init(mContext);
        // The caller's key goes straight into the same store, so a key equal to one of the
        // constants above overwrites that entry.
        spUtils.setValue(key, value);
    }

    /**
     * @param key
     * @Title: getHomePop
     * @Description: 获取首页弹窗展示
     */
    public static synchronized Boolean getHomePop(Context mContext, String key) {
        init(mContext);
        // Returns true for any key never written.
        return spUtils.getValue(key, true);
    }

    /**
     * @param mContext
     * @param key
     * @Title: removeHomePop
     * @Description: 移除首页弹窗展示
     */
    public static void removeHomePop(Context mContext, String key) {
        init(mContext);
        // After removal, getHomePop reports the default true again.
        spUtils.remove(key);
    }

    /**
     * @param mContext
     * @param key
     * @param value
     * @Title: saveIntValue
     * @Description: 保存int值
     */
    public static synchronized void saveIntValue(Context mContext, String key, int value) {
        init(mContext);
        spUtils.setValue(key, value);
    }

    /**
     * @param mContext
     * @Title: getIntValue
     * @Description: 获取int值
     */
    public static synchronized int getIntValue(Context mContext, String key) {
        init(mContext);
        // Returns 0 for a missing key; getLongValue likewise returns 0L.
        return spUtils.getValue(key, 0);
    }

    /**
     * @param mContext
     * @param value
     * @Title: saveLongValue
     * @Description: 保存Long值
     */
    public static synchronized void saveLongValue(Context mContext, String key, long value) {
        init(mContext);
        spUtils.setValue(key, value);
    }

    /**
     * @param mContext
     * @Title: getLongValue
     * @Description: 获取Long值
     */
    public static synchronized long getLongValue(Context mContext, String key) {
        init(mContext);
        return spUtils.getValue(key, 0L);
    }

    /**
     * @param mContext
     * @return
     * @Title: getVipLevel
     * @Description: 获取vip等级
     */
    public static synchronized int getVipLevel(Context mContext) {
        init(mContext);
        // A user with no stored level counts as level 0.
        return spUtils.getValue(USER_VIP_LEVEL, 0);
    }

    /**
     * @param mContext
     * @param haveShowPushDialog
     * @Title: setHaveShowPushDialog
     * @Description: 设置已经展示了推送通知提示窗口
     */
    public static synchronized void setHaveShowPushDialog(Context mContext, boolean haveShowPushDialog) {
        init(mContext);
        spUtils.setValue(HAVE_SHOW_PUSH_DIALOG, haveShowPushDialog);
    }

    /**
     * @param mContext
     * @return
     * @Title: haveShowPushDialog
     * @Description: 获取是否已经展示了推送通知提示窗口
     */
    public static synchronized boolean haveShowPushDialog(Context mContext) {
        init(mContext);
        // Defaults to false until set.
        return spUtils.getValue(HAVE_SHOW_PUSH_DIALOG, false);
    }

    /**
     * @param mContext
     * @param isAgree
     * @Title: setAgreeProtocol
     * @Description: 设置用户已经同意App协议
     */
    public static synchronized void setAgreeProtocol(Context mContext, boolean isAgree) {
        init(mContext);
        spUtils.setValue(HAVE_AGREE_PROTOCOL, isAgree);
    }

    /**
     * @param mContext
     * @return
     * @Title: haveAgreeProtocol
     * @Description: 获取用户是否已经同意App协议
     */
    public static synchronized boolean haveAgreeProtocol(Context mContext) {
        init(mContext);
        // Defaults to false, and until this is true getWebParam leaves deviceId empty.
        return spUtils.getValue(HAVE_AGREE_PROTOCOL, false);
    }

    /**
     * @param mContext
     * @Title: haveShowTaskGuide
     * @Description: 获取新手引导展示状态
     */
    public static synchronized int haveShowTaskGuide(Context mContext) {
        init(mContext);
        // Stored as an int with default 0, not as a boolean.
        return spUtils.getValue(HAVE_SHOW_TASK_GUIDE, 0);
    }

    /**
     * @param mContext
     * @param haveShow
     * @Title: setHaveShowTaskGuide
     * @Description: 设置新手引导展示状态
     */
    public static synchronized void setHaveShowTaskGuide(Context mContext, int haveShow) {
        init(mContext);
        spUtils.setValue(HAVE_SHOW_TASK_GUIDE, haveShow);
    }

    /**
     * 检测拼接跳转链接的url
     */
    public static String checkUrl(Context mContext, String jumpUrl) {
        // The result starts as jumpUrl and gains parameters only for a matching host; a null or
        // empty jumpUrl yields "", and if a base URL fails to parse the exception is swallowed and
        // jumpUrl is returned unchanged.
        StringBuilder url = new StringBuilder();
        try {
            if (!StringUtils.isEmpty(jumpUrl)) {
                url.append(jumpUrl);
                String host = Uri.parse(jumpUrl).getHost();
                if (host != null && (host.equalsIgnoreCase(new URL(UrlPath.BASEURL).getHost()) ||
                        host.equalsIgnoreCase(new URL(UrlPath.BASEURL_H5).getHost()) ||
                        host.equalsIgnoreCase(new URL(UrlPath.BASE_CHARGE_URL).getHost()) ||
                        host.equalsIgnoreCase(new URL(UrlPath.LANDING_PAGE_URL).getHost()) ||
                        host.matches("192\\.168\\.30\\.\\d{1,3}"))) {
                    url.append(jumpUrl.contains("?") ? "&" : "?");
                    url.append(getWebParam(mContext));
                }
            }
        } catch (Exception e) {

        }

        // 拼接后的url含token，只记录原始url
        LogUtils.e("跳转的url:" + jumpUrl);
        return url.toString();
    }

    /**
     * @return H5页面所需的公共参数
     */
    public static String getWebParam(Context mContext) {
        // Builds token, type, user, platform, version, siteId, deviceId, topOnAppId and
        // channelCodeH5 in that order; only the user JSON is percent-encoded, and the other values
        // are appended as they are.
        StringBuilder param = new StringBuilder();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setMobileNo(getMobileNo(mContext));
        userInfoBean.setIsVip(getVipLevel(mContext));
        // The JSON holds only the stored mobile number and VIP level.
        String valUser = GsonFactory.getSingletonGson().toJson(userInfoBean);

        param.append("token=").append(getUserToken(mContext));
        param.append("&type=").append("android");
        param.append("&user=").append(Uri.encode(valUser));
        param.append("&platform=").append(AppVersionInfoUtils.getAppMetaData(mContext));
        // The version code gets a v prefix, e.g. code 123 gives version=v123.
        param.append("&version=v").append(AppVersionInfoUtils.getVersionCode());
        param.append("&siteId=").append("YOUR_SITE_ID");
        // The deviceId key is always present; its value stays empty unless the protocol has been
        // agreed.
        param.append("&deviceId=");
        if (haveAgreeProtocol(mContext)) // 如果未同意协议不上传信息
            param.append(getWebDeviceId());
        param.append("&topOnAppId=").append("YOUR_TOPON_APP_ID");

        param.append("&channelCodeH5=").append(Settings.Channel.INSTANCE.getOpenInstallCode());

        return param.toString();
    }

    /**
     * Prefers IMEI, then OAID, then Android ID; with an empty IMEI and a non-empty OAID the OAID
     * is returned, and the Android ID is returned as-is even when empty.
     */
    public static String getWebDeviceId() {
        String deviceImei = SystemUtil.getImei();// 获取imei
        String oaid = Settings.Channel.INSTANCE.getOaid();
        String androidid = SystemUtil.getAndroidID();
        String value = "";
        if (!TextUtils.isEmpty(deviceImei)) {
            value = deviceImei;
        } else if (!TextUtils.isEmpty(oaid)) {
            value = oaid;
        } else {
            value = androidid;
        }

        return value;
    }

    /**
     * 退出App的时候去除所有信息
     */
    public static void removeAllData(Context mContext) {
        // Removes the login keys from the store, then resets the dialog caches and the web cache.
        removeSharePre(mContext);
        removeDialog();
    }

    /**
     * @param mContext
     * @Title: removeSharePre
     * @Description: 去除保存的用户登录数据
     */
    public static void removeSharePre(Context mContext) {
        // Only these keys are removed; flags such as protocol agreement, speed-back and popup keys
        // stay in the store.
        init(mContext);
        spUtils.remove(USER_TOKEN);
        spUtils.remove(LOGIN_MOBILE_NO);
        spUtils.remove(USER_VIP_LEVEL);
        spUtils.remove(FILE_NAME);
        spUtils.remove(RED_FLAG);
    }

    /**
     * @Title: removeDialog
     * @Description: 去除弹窗缓存数据
     */
    private static void removeDialog() {
        // Each dialog cache entry is reset by saving an empty string rather than by deletion.
        MyUtilsKt.saveCacheData("home_dialog", "");
        MyUtilsKt.saveCacheData("cash_dialog", "");
        MyUtilsKt.saveCacheData("buy_dialog", "");
        MyUtilsKt.saveCacheData("vip_dialog", "");
        MyUtilsKt.saveCacheData("jazz_dialog", "");
        MyUtilsKt.saveCacheData("mine_dialog", "");
        MyUtilsKt.saveCacheData("withdraw_dialog", ""); //清除提现
        MyUtilsKt.deleteWebCache(); //清空web缓存
    }

    /**
     * Clears local data first, then logs out of Alibc, then clears the WebView cache.
     */
    public static void logout(Context mContext) {
        removeAllData(mContext);
        AlibcFlagshipUtils.getInstance().logout();

        WebUtils.clearWebViewCache(mContext);
    }

    /**
     * 清除所有保存的信息
     */
    public static void removeAllSwitch(Context mContext) {
        init(mContext);

        // Unlike removeSharePre, clear wipes every key in the store, including the protocol
        // agreement and speed-back flags.
        spUtils.clear();
        removeDialog();
        AlibcFlagshipUtils.getInstance().logout();
        WebUtils.clearWebViewCache(mContext);
    }
}
