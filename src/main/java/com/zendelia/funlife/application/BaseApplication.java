package com.zendelia.funlife.application;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app's Application. The statics are flags shared by all screens for one run of the process.
 * Services that collect data start only once the user has agreed to the privacy protocol (now,
 * if agreed on an earlier run; else from WelcomeActivity when the user agrees).
 */
public class BaseApplication extends Application {

    private static final String PREF_FILE = "user_info";
    private static final String KEY_AGREE_PROTOCOL = "have_agree_protocol";

    private static BaseApplication instance;

    /** Review mode: the splash answered android == "apple". */
    public static boolean isCheck = false;
    /** The login was started by the login guide. */
    public static boolean guideLogin = false;
    /** The withdraw-quota dialog has been handled. */
    public static boolean withdrawQuota = false;
    /** 1 when the physical back key should show the ad-login guide. */
    public static int physicsReturn = 0;
    /** Red-packet amount shown by the login guides. */
    public static String redAmount = "";
    /** The login page shows the intercept tips on leaving. */
    public static boolean isShowTips = false;
    /** The user has used the fast-withdraw quota. */
    public static boolean amountQuota = false;
    /** The login was started from the ad-login guide. */
    public static boolean AD_LOGIN = false;
    /** The new-user task guide should be shown. */
    public static boolean GUIDE_TASK = false;

    /** Whether resumed screens may check the clipboard for goods. */
    public boolean canCheckClip = true;
    /** Taobao or JD was opened from the app, so the next resume refreshes. */
    public boolean isOpenAliOrKepler = false;
    /** The update dialog has been shown in this run. */
    public boolean hasShowUpdate = false;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        if (haveAgreeProtocol(this)) {
            UMPushUtils.initPush(this);
        }
    }

    /** The consent flag as ConfigUtils stores it. */
    private static boolean haveAgreeProtocol(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
                .getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public boolean isCanCheckClip() {
        return canCheckClip;
    }

    public void setCanCheckClip(boolean canCheckClip) {
        this.canCheckClip = canCheckClip;
    }

    /** Closes every screen and ends the process. */
    public void exitApp() {
        ActivityUtils.finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
