/*
 * Sets up a WebView for script-driven pages and removes what web content has stored on the device.
 * setDefaultWebSettings picks the cache mode from the network state at the moment it runs.
 * clearWebViewCache drops cookies and web storage, then deletes the WebView databases and cache
 * directories through the recursive deleteDir.
 */
package com.zendelia.funlife.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * WebView settings and cache.
 */
public class WebUtils {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setDefaultWebSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // When offline, LOAD_CACHE_ELSE_NETWORK serves cached copies even after they have expired;
        // when online, normal cache rules apply.
        settings.setCacheMode(NetUtils.isNetworkAvailable(context) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    /**
     * Drops cookies, web storage and the WebView's disk cache.
     */
    public static void clearWebViewCache(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        WebStorage.getInstance().deleteAllData();
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        deleteDir(new java.io.File(context.getCacheDir(), "WebView"));
        // getDir creates the directory when it is missing, and deleteDir then removes it again.
        deleteDir(new java.io.File(context.getDir("webview", Context.MODE_PRIVATE).getPath()));
    }

    static boolean deleteDir(java.io.File dir) {
        // A missing directory counts as deleted. Children are removed depth-first and their
        // results are ignored, so the final delete returns false when any child was left behind.
        if (dir == null || !dir.exists()) return true;
        java.io.File[] children = dir.listFiles();
        if (children != null) {
            for (java.io.File child : children) deleteDir(child);
        }
        return dir.delete();
    }
}
