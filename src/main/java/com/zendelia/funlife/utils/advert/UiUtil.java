package com.zendelia.funlife.utils.advert;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zendelia.funlife.utils.StatusBarUtil;

/**
 * Screen measures used when placing ads.
 */
public class UiUtil {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /**
     * The full screen height in pixels, system bars included.
     */
    public static int getRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
