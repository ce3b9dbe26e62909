/*
 * A web page for non-VIP users. It opens the passed linkUrl or, if none is given, the member
 * center with the popup disabled, and reports task 106 as started.
 */
package com.zendelia.funlife.ui.activity.web;

import android.text.TextUtils;

import com.zendelia.funlife.net.UrlPath;
import com.zendelia.funlife.utils.ConfigUtils;
import com.zendelia.funlife.utils.DoTaskUtils;

/**
 * 非VIP网页，默认打开会员中心
 */
public class NonVipWebActivity extends BaseWebActivity {
    @Override
    protected void initUrl() {
        String url = getBundleValueString("linkUrl");
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        } else {
            mUrl = UrlPath.INSTANCE.getURL_MEMBER_CENTER() + "?isPopup=disabled";
        }
        DoTaskUtils.INSTANCE.requestStartTask(this, 106, null, 0);
    }

    @Override
    protected void eventCodeUpgradeSucceed() {
        // After a successful upgrade, a page still on the member center reloads mUrl through
        // ConfigUtils.checkUrl; on any other page the activity closes.
        if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("memberCenter")) {
            webView.loadUrl(ConfigUtils.checkUrl(mContext, mUrl));
        } else {
            finish();
        }
    }

}
