// Stand-in for Pangle (ByteDance) SDK: TTNativeExpressAd, a template ad filled with a placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * render() builds a solid "Ad" view of the slot's size and reports render success, then the show,
 * on the main looper; tapping it reports a click.
 */
public class TTNativeExpressAd {
    /** The interaction type passed to the callbacks: open in a browser page. */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private ExpressAdInteractionListener listener;
    private TextView view;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp > 0 ? widthDp : 300;
        this.heightDp = heightDp > 0 ? heightDp : 200;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        int w = (int) (widthDp * density);
        int h = (int) (heightDp * density);
        view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(20);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF80CBC4);
        view.setMinimumWidth(w);
        view.setMinimumHeight(h);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
        });
        TextView rendered = view;
        MAIN.post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(rendered, widthDp, heightDp);
            listener.onAdShow(rendered, INTERACTION_TYPE_BROWSER);
        });
    }

    public void destroy() {
        listener = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
