/*
 * A web page whose title, URL, pay type, browse task, goods and clipboard settings come from the
 * launching intent's extras and go into BaseWebActivity fields and setters. After a VIP upgrade it
 * either calls the page's updateUserInfo JavaScript or reloads the whole page.
 */
package com.zendelia.funlife.ui.activity.web;

import android.content.Intent;
import android.os.Bundle;

import com.zendelia.funlife.application.BaseApplication;
import com.zendelia.funlife.net.UrlPath;
import com.zendelia.funlife.utils.LogUtils;
import com.zendelia.funlife.utils.StringUtils;

/**
 * 网页内容页面，标题和地址由Intent传入
 */
public class WebContentActivity extends BaseWebActivity {

    @Override
    protected void initUrl() {
        Intent intent = getIntent();
        // If there is no intent or no extras, every assignment below is skipped and those fields
        // keep their earlier values.
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        mTitle = bundle.getString("Title");
        mUrl = bundle.getString("URL");
        //支付类型
        setPayType(bundle.getInt("payType"));
        taskTarget = bundle.getString("browse_task");
        // A missing visitTime, recordId or payType reads as 0.
        visitTime = bundle.getInt("visitTime", 0);
        recordId = getBundleValueInt("recordId",0);

        setOnePayUrl(getBundleValueString("onePayUrl"));
        setCurrentGoods(getBundleValueString("goodsItem"));

        // Clipboard checking stays on unless the caller passes showClipBoard as false.
        boolean showClip = getBundleValueBoolean("showClipBoard",true);
        BaseApplication.getInstance().setCanCheckClip(showClip);//控制是否检查剪贴板
    }

    @Override
    protected void showVipEquityPage() {
        super.showVipEquityPage();
        finish();
    }

    @Override
    protected void eventCodeUpgradeSucceed() {
        LogUtils.e("升级会员成功");
        String url = webView.getUrl();
        // Spike-goods and "/#/refuel" pages only get their user info refreshed through JavaScript;
        // every other page is fully reloaded.
        if (!StringUtils.isEmpty(url) && (url.contains(UrlPath.INSTANCE.getURL_SPIKE_GOODS()) || url.contains("/#/refuel"))) {
            webView.loadUrl("javascript:updateUserInfo()");
        } else {
            webView.loadUrl("javascript:window.location.reload()");
        }
    }
}
