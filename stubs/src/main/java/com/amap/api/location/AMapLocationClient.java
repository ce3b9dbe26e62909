// Stand-in for AMap location SDK: AMapLocationClient, a device whose position is the system properties amap.latitude / amap.longitude.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * startLocation() reads amap.latitude and amap.longitude at that moment and reports a fix (error
 * code 0), or ERROR_CODE_FAILURE_LOCATION when either is absent or not a number. With onceLocation
 * it reports once; otherwise every interval until stopLocation(). Callbacks run on the main looper.
 */
public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable tick = this::report;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(tick);
        started = true;
        main.post(tick);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The H5 helper location feeds the WebView's own geolocation; there is nothing to add. */
    public void startAssistantLocation(WebView webView) {
    }

    public void stopAssistantLocation() {
    }

    private void report() {
        if (!started) return;
        AMapLocation location = new AMapLocation("amap");
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude")));
            location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude")));
            location.setTime(System.currentTimeMillis());
        } catch (NullPointerException | NumberFormatException e) {
            location = new AMapLocation("amap");
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no position: amap.latitude / amap.longitude not set");
        }
        if (option.isOnceLocation()) started = false;
        else main.postDelayed(tick, Math.max(1000, option.getInterval()));
        if (listener != null) listener.onLocationChanged(location);
    }
}
