// Stand-in for JD Kepler SDK: KeplerApiManager (init succeeds; pages go to the system as ACTION_VIEW).
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * Opening a page hands its URL to whatever app on the device takes an ACTION_VIEW of it (status
 * 1); when none does, it reports status 3, JD not installed. Callbacks are posted on the main looper.
 */
public class KeplerApiManager {
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        MAIN.post(() -> {
            if (listener != null) listener.onSuccess();
        });
    }

    public static String getKeplerVersion() {
        return "stand-in";
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        open(context, url, action);
    }

    public void openAppWebViewPageJX(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        open(context, url, action);
    }

    private static void open(Context context, String url, OpenAppAction action) {
        MAIN.post(() -> {
            int status = OpenAppAction.OpenAppAction_result_NoJDAPP;
            if (context != null && url != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    status = OpenAppAction.OpenAppAction_result_OpenAppSuccess;
                }
            }
            if (action != null) action.onStatus(status, url);
        });
    }
}
