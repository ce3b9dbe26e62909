/*
 * Opens a page in one third-party app, identified by PACKAGE_NAME. A scheme URL is used when that
 * app is installed; otherwise the page opens in the in-app WebContentActivity with a fixed title.
 * Both public methods share the install check, which treats any lookup error as not installed.
 */
package com.zendelia.funlife.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.zendelia.funlife.ui.activity.web.WebContentActivity;

/**
 * Description :    拼多多相关工具
 */
public class PddUtils {
    private static final String PACKAGE_NAME = "com.xunmeng.pinduoduo";

    /**
     * The app counts as installed when getPackageInfo returns without throwing. A missing package
     * or any runtime error yields false.
     */
    private static boolean checkHasInstalledApp(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(pkgName, PackageManager.GET_GIDS);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * 已安装拼多多且scheme不为空时跳转官方app，否则打开H5
     *
     * @param schemeUrl 官方SchemeUrl
     * @param linkUrl   H5地址
     */
    public static void openPddPage(Context mContext, String schemeUrl, String linkUrl) {
        // An empty scheme goes straight to the web page, and the install check is skipped.
        if (!TextUtils.isEmpty(schemeUrl) && checkHasInstalledApp(mContext, PACKAGE_NAME)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
            mContext.startActivity(intent);
        } else {
            //打开H5
            Intent intent = new Intent(mContext, WebContentActivity.class);
            intent.putExtra("Title", "拼多多");
            intent.putExtra("URL", linkUrl);
            mContext.startActivity(intent);
        }

    }


    /**
     * @param url 官方SchemeUrl
     */
    public static void openPdd(Context mContext, String url) {
        // There is no empty check here; the same url goes either to the app or, when the app is
        // not installed, to the web page.
        if (checkHasInstalledApp(mContext, PACKAGE_NAME)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // setPackage limits resolution to that app. The start goes through ActivityUtils
            // rather than through mContext.
            intent.setPackage(PACKAGE_NAME);
            ActivityUtils.startActivity(intent);

        } else {
            //打开H5
            Intent intent = new Intent(mContext, WebContentActivity.class);
            intent.putExtra("Title", "拼多多");
            intent.putExtra("URL", url);
            mContext.startActivity(intent);
        }
    }
}
