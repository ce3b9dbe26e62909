package com.zendelia.funlife.utils.alibc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zendelia.funlife.utils.LogUtils;
import com.zendelia.funlife.utils.ToastUtils;

/**
 * Opens Taobao pages (item, cart, member authorization, rebate links). The Alibc SDK is not
 * available here, so each page is handed to the system as a view intent (Taobao app or browser).
 */
public class AlibcFlagshipUtils {

    private static final String ITEM_URL = "https://item.taobao.com/item.htm?id=";
    private static final String CART_URL = "https://cart.taobao.com/cart.htm";
    private static final String AUTH_URL = "https://login.taobao.com/";

    private static final AlibcFlagshipUtils INSTANCE = new AlibcFlagshipUtils();

    public static AlibcFlagshipUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Taobao member authorization for the given scene.
     */
    public void memberAuth(Context context, String scene) {
        LogUtils.e("淘宝授权:" + scene);
        open(context, AUTH_URL);
    }

    public void openAlibcByUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.shortToast("商品跳转链接为空");
            return;
        }
        open(activity, url);
    }

    /**
     * Opens an item with the user's open id and rebate ratio as query parameters.
     */
    public void openByCode(Context context, String itemId, String mid, String openId, String ratio) {
        Uri uri = Uri.parse(ITEM_URL + itemId).buildUpon()
                .appendQueryParameter("mid", mid)
                .appendQueryParameter("openId", openId)
                .appendQueryParameter("ratio", ratio)
                .build();
        open(context, uri.toString());
    }

    public void openCart(Activity activity) {
        open(activity, CART_URL);
    }

    /**
     * No Taobao session is kept by the app, so there is nothing to end.
     */
    public void logout() {
    }

    private void open(Context context, String url) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.shortToast("未找到可打开淘宝的应用");
        }
    }
}
