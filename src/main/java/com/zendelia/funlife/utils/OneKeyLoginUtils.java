/*
 * Builds the ShanYan one-key-login screen configuration. It places the built-in logo, masked
 * number, login button and privacy block at fixed offsets, and adds inflated custom views for
 * switching to the regular login screen, a back button and an optional tips badge. When showTips
 * is true, the first back tap shows a hidden retention dialog offering a cash reward instead of
 * closing the screen. notBack, shared by every config built, records that this tap has happened.
 */
package com.zendelia.funlife.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.zendelia.funlife.R;
import com.zendelia.funlife.application.BaseApplication;
import com.zendelia.funlife.net.UrlPath;
import com.zendelia.funlife.ui.activity.login.LoginActivity;

public class OneKeyLoginUtils {


    /**
     * Static and never reset here, so the retention dialog can appear on at most one back tap per
     * process, even across several built configs.
     */
    private static Boolean notBack = true;

    public static ShanYanUIConfig getCJSConfig(Context context, boolean showTips, String amount) {
        Drawable logBtnImgPath = ContextCompat.getDrawable(context, R.drawable.shepe_login_selected);
        Drawable logo = ContextCompat.getDrawable(context, R.mipmap.ic_login_logo);

        // These views are inflated with no parent, so their layout params are set by hand; this
        // one sits 480 dp from the top, centered horizontally.
        RelativeLayout layout_shanyan_other_login = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_shanyan_other_login, null);
        RelativeLayout.LayoutParams layoutParamsOther = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsOther.setMargins(0, DeviceUtils.dpToPx(context, 480), 0, 0);
        layoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout_shanyan_other_login.setLayoutParams(layoutParamsOther);

        RelativeLayout layout_shanyan_login_tips = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_shanyan_login_tips, null);
        RelativeLayout.LayoutParams layoutParamsTips = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The tips badge sits 400 dp from the top and 50 dp from the right edge.
        layoutParamsTips.setMargins(0, DeviceUtils.dpToPx(context, 400), DeviceUtils.dpToPx(context, 50), 0);
        layoutParamsTips.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout_shanyan_login_tips.setLayoutParams(layoutParamsTips);

        ConstraintLayout layout_shanyan_login_back = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_shanyan_login_back, null);
        View dialog_one = LayoutInflater.from(context).inflate(R.layout.dialog_login_intercept_one, null);
        // The retention dialog fills the auth screen; Exit closes the auth activity, while
        // Continue only hides the dialog.
        dialog_one.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog_one.findViewById(com.zendelia.funlife.xmyp.R.id.tv_exit).setOnClickListener(v -> OneKeyLoginManager.getInstance().finishAuthActivity());
        dialog_one.findViewById(com.zendelia.funlife.xmyp.R.id.tv_continue_login).setOnClickListener(v -> dialog_one.setVisibility(View.GONE));
        TextView tv_content = ((TextView) dialog_one.findViewById(com.zendelia.funlife.xmyp.R.id.tv_content));

        // Builds one styled line: grey 14 sp text, then the amount in red 18 sp, then grey 14 sp
        // text. An empty or null amount is shown as 88.
        SpanUtils.with(tv_content)
                .append("登录即可领取新人专享现金红包")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_333333))
                .setFontSize(14, true)
                .append((TextUtils.isEmpty(amount) ? "88" : amount) + "元")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_F5101E))
                .setFontSize(18, true)
                .append("支付宝提现秒到账")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_333333))
                .setFontSize(14, true)
                .create();
        // Starts hidden; only the back handler below makes it visible.
        dialog_one.setVisibility(View.GONE);
        // The privacy checkbox starts checked when BaseApplication.isCheck is false and unchecked
        // when it is true.
        boolean b = !BaseApplication.isCheck;

        //设置授权界面
        ShanYanUIConfig.Builder uiConfig = new ShanYanUIConfig.Builder()
                .setAuthNavHidden(true)
                //状态栏
                .setStatusBarHidden(false)
                .setStatusBarColor(Color.parseColor("#FE6F00"))
                //自定义logo
                .setLogoHidden(false)
                .setLogoImgPath(logo)
                .setLogoOffsetY(260)
                .setLogoWidth(100)
                .setLogoHeight(100)
                //掩饰手机号码
                .setNumberColor(Color.parseColor("#1A1A1A"))
                .setNumFieldOffsetY(360)
                .setNumberSize(15)
                //自定义登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnTextSize(15)
                .setLogBtnTextBold(true)
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(420)
                .setLogBtnWidth(300)
                //设置协议
                .setAppPrivacyOne("用户协议", ConfigUtils.checkUrl(context, UrlPath.INSTANCE.getURL_AGREEMENT_YHXY()))
                .setAppPrivacyColor(Color.parseColor("#B2B2B2"), Color.parseColor("#FF0032"))
                .setPrivacyText("登录即代表您已经同意", "及", "、", "、", "本机号码认证服务由运营商为您提供")
                //设置checkbox属性参数
                .setcheckBoxOffsetXY(0, 8)
                .setPrivacyOffsetBottomY(0)
                .setPrivacyOffsetGravityLeft(true)
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.mipmap.ic_radio_unselect))
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.mipmap.ic_radio_select))
                .setPrivacyState(b)
                .setPrivacyTextSize(11)
                .setCheckBoxHidden(false)
                .setPrivacyCustomToastText("请先阅读并同意《认证服务条款》及《用户协议》")
                .setSloganHidden(true)
                .addCustomView(layout_shanyan_other_login, false, false, (context1, view) -> {
                    // Opens the regular login screen, then closes the one-key auth activity.
                    context.startActivity(new Intent(context, LoginActivity.class));
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                })
                .addCustomView(layout_shanyan_login_back, false, false, (context12, view) -> {
                    // The first tap with tips enabled shows the dialog and clears notBack. Any
                    // later tap, or any tap when showTips is false, closes the auth activity.
                    if (showTips && notBack){
                        dialog_one.setVisibility(View.VISIBLE);
                        notBack = false;
                    } else {
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                });
        // Attached whether or not showTips is set; without showTips it stays hidden, because the
        // back handler never shows it.
        uiConfig.addCustomPrivacyAlertView(dialog_one);
        if (showTips){
            // The tips badge has no click handler and is added only when showTips is true.
            uiConfig.addCustomView(layout_shanyan_login_tips, false, false, null);
        }
        return uiConfig.build();
    }
}
