// Stand-in for UMeng share: ShareAction, answering like a device with no share target.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * No share target is installed: share() reports an error for its platform, and open() (the
 * share board) reports a cancel. Callbacks are posted on the main looper.
 */
public class ShareAction {
    private SHARE_MEDIA[] displayList = {};
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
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
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public void share() {
        UMShareListener l = callback;
        SHARE_MEDIA p = platform;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onError(p, new Throwable("no app installed to share to " + p));
        });
    }

    public void open() {
        UMShareListener l = callback;
        SHARE_MEDIA p = displayList.length > 0 ? displayList[0] : platform;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onCancel(p);
        });
    }
}
