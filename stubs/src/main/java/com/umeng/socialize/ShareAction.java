// Stand-in for UMeng share: ShareAction, handing the content to the chosen app as the share service does.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The chosen app takes the content: share() prints it (platform, title, text, link, image) and
 * reports start and result. open() shows the share board, a dialog listing the display list; a
 * tapped row shares to that platform, back closes it. Callbacks are posted on the main looper.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = {};
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb web;
    private UMImage image;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list != null ? list : new SHARE_MEDIA[0];
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        UMShareListener l = callback;
        SHARE_MEDIA p = platform;
        String shared = "[share] " + name(p) + ": title " + (web != null ? web.getTitle() : null)
                + ", text " + (web != null ? web.getDescription() : text)
                + ", link " + (web != null ? web.toUrl() : null)
                + ", image " + (web != null ? web.getThumbImage() : image);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (l != null) l.onStart(p);
            System.out.println(shared);
        });
        main.post(() -> {
            if (l != null) l.onResult(p);
        });
    }

    public void open() {
        Dialog board = new Dialog(activity);
        board.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.addView(row("分享到"));
        for (SHARE_MEDIA p : displayList) {
            TextView row = row(name(p));
            row.setOnClickListener(v -> {
                board.dismiss();
                setPlatform(p).share();
            });
            rows.addView(row);
        }
        board.setContentView(rows);
        board.show();
    }

    private TextView row(String words) {
        TextView t = new TextView(activity);
        t.setText(words);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private static String name(SHARE_MEDIA p) {
        return p == SHARE_MEDIA.WEIXIN ? "微信" : p == SHARE_MEDIA.WEIXIN_CIRCLE ? "微信朋友圈" : String.valueOf(p);
    }
}
