package com.zendelia.funlife.application;

import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.fm.openinstall.OpenInstall;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.umeng.commonsdk.UMConfigure;
import com.zendelia.funlife.pref.Settings;
import com.zendelia.funlife.utils.ConfigUtils;
import com.zendelia.funlife.utils.ext.ClipboardSearchUtils;

import org.litepal.LitePal;

/**
 * The app's Application. The statics are flags shared by all screens for one run of the process.
 * Services that collect data start only once the user has agreed to the privacy protocol (now,
 * if agreed on an earlier run; else from WelcomeActivity when the user agrees).
 */
public class BaseApplication extends Application {


    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String TOPON_APP_ID = "YOUR_TOPON_APP_ID";
    private static final String TOPON_APP_KEY = "YOUR_TOPON_APP_KEY";
    private static final String KEPLER_APP_KEY = "YOUR_KEPLER_APP_KEY";
    private static final String KEPLER_APP_SECRET = "YOUR_KEPLER_APP_SECRET";
    private static final String SHANYAN_APP_ID = "YOUR_SHANYAN_APP_ID";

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

    static {
        // Lists whose layout names no header or footer pull to refresh and load more pages with these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        LitePal.initialize(this);
        new ClipboardSearchUtils().registerClipboardSearch();
        // Pre-init collects nothing; the full start waits for the user's consent.
        UMConfigure.preInit(this, UMENG_APP_KEY, "umeng");
        if (ConfigUtils.haveAgreeProtocol(this)) {
            UMPushUtils.initPush(this);
            initSdk();
        }
    }

    /** Ads, JD, one-key login and channel services, started once consent is stored. */
    private void initSdk() {
        ATSDK.init(this, TOPON_APP_ID, TOPON_APP_KEY);
        ATSDK.setPersonalizedAdStatus(Settings.AppState.INSTANCE.getAD_PERSONALISE() ? 1 : 2);
        KeplerApiManager.asyncInitSdk(this, KEPLER_APP_KEY, KEPLER_APP_SECRET, new AsyncInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
        OneKeyLoginManager.getInstance().init(this, SHANYAN_APP_ID, (code, result) -> { });
        OpenInstall.init(this);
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
