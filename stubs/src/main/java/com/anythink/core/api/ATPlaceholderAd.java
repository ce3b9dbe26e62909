// Stand-in helper for the TopOn (AnyThink) SDK stand-ins: the placeholder ad every request is filled with.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/** A solid-coloured view with the word "Ad", and the main-looper poster the callbacks go through. */
public final class ATPlaceholderAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ATPlaceholderAd() {
    }

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(20);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFFFCC80);
        float dp = context.getResources().getDisplayMetrics().density;
        view.setMinimumWidth((int) (240 * dp)); // shows with room where its container wraps it
        view.setMinimumHeight((int) (80 * dp));
        return view;
    }

    /** A small "×" that dismisses the placeholder. */
    public static TextView closeButton(Context context) {
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(18);
        close.setTextColor(Color.DKGRAY);
        close.setPadding(16, 0, 16, 0);
        close.setMinimumHeight((int) (32 * context.getResources().getDisplayMetrics().density));
        return close;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A load request without a placement fails, as the real SDK would refuse it. */
    public static AdError checkPlacement(String placementId) {
        return TextUtils.isEmpty(placementId) ? new AdError("3001", "placement id is empty") : null;
    }
}
