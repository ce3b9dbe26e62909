// Stand-in for Shanyan (Chuanglan) one-key login SDK: OneKeyLoginManager, answering like the carrier for the number in the system property shanyan.phone.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanAuthPage;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's number is the system property {@code shanyan.phone}, read at each call. With a
 * number, pre-fetching succeeds (1022), openLoginAuth shows the auth page (1000) and its login
 * button answers 1000 with {"token":"shanyan:&lt;phone&gt;"}; back answers 1011. Without one every
 * call answers 1023, as on a device with no carrier number. Callbacks are posted on the main looper.
 */
public class OneKeyLoginManager {
    public static final String PHONE_PROPERTY = "shanyan.phone";
    static final int CODE_SUCCESS = 1000;
    static final int CODE_CANCEL = 1011;
    static final int CODE_PRE_OK = 1022;
    static final int CODE_FAIL = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig config;
    private ShanYanAuthPage page;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        // This stub ignores the context and app id and always answers 1022, whereas the SDK uses
        // the app id to register the app.
        main.post(() -> {
            if (listener != null) listener.getInitStatus(CODE_PRE_OK, json("message", "init ok"));
        });
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String phone = phone();
        main.post(() -> {
            if (listener == null) return;
            if (phone == null) listener.getPhoneInfoStatus(CODE_FAIL, noNumber());
            else listener.getPhoneInfoStatus(CODE_PRE_OK, json("number", mask(phone)));
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        // This stub keeps only one config, preferring the portrait one, unlike the SDK, which
        // applies each config by screen orientation.
        config = portrait != null ? portrait : landscape;
    }

    public void openLoginAuth(boolean finishAfterLogin, OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        main.post(() -> {
            String phone = phone();
            Activity activity = ActivityUtils.getTopActivity();
            if (phone == null || activity == null || activity.isFinishing()) {
                if (openListener != null) {
                    openListener.getOpenLoginAuthStatus(CODE_FAIL, phone == null ? noNumber()
                            : json("message", "no activity to show the auth page on"));
                }
                return;
            }
            dismissPage();
            ShanYanUIConfig c = config != null ? config : new ShanYanUIConfig.Builder().build();
            ShanYanAuthPage[] shown = new ShanYanAuthPage[1];
            shown[0] = new ShanYanAuthPage(activity, c, mask(phone), () -> {
                String now = phone();
                if (loginListener != null) {
                    if (now == null) {
                        shown[0].setLoadingVisible(false);
                        loginListener.getOneKeyLoginStatus(CODE_FAIL, noNumber());
                    } else {
                        loginListener.getOneKeyLoginStatus(CODE_SUCCESS, json("token", "shanyan:" + now));
                    }
                }
                if (finishAfterLogin && now != null) finishAuthActivity();
            }, () -> {
                if (page == shown[0]) page = null;
                if (loginListener != null) loginListener.getOneKeyLoginStatus(CODE_CANCEL, json("message", "user cancelled"));
            });
            page = shown[0];
            page.show();
            if (openListener != null) openListener.getOpenLoginAuthStatus(CODE_SUCCESS, json("message", "auth page opened"));
        });
    }

    public void finishAuthActivity() {
        dismissPage();
    }

    public void setLoadingVisibility(boolean visible) {
        if (page != null) page.setLoadingVisible(visible);
    }

    private void dismissPage() {
        if (page != null && page.isShowing()) page.dismiss();
        page = null;
    }

    private static String phone() {
        String p = System.getProperty(PHONE_PROPERTY);
        return TextUtils.isEmpty(p) || p.trim().isEmpty() ? null : p.trim();
    }

    private static String mask(String phone) {
        return phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
    }

    private static String noNumber() {
        return json("message", "no carrier number on this device (shanyan.phone not set)");
    }

    private static String json(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
