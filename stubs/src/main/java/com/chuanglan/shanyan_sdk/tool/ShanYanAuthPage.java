// Stand-in for Shanyan (Chuanglan) one-key login SDK: the auth page, a full-screen or bottom dialog built from ShanYanUIConfig.
package com.chuanglan.shanyan_sdk.tool;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the masked number, the login button, the privacy check box with the terms' words and the app's
 * custom views. The login button answers only with the privacy box checked; back cancels.
 */
public class ShanYanAuthPage extends Dialog {
    private final Activity activity;
    private final ProgressBar loading;

    public ShanYanAuthPage(Activity activity, ShanYanUIConfig c, String maskedNumber,
                           Runnable onLogin, Runnable onBack) {
        super(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        this.activity = activity;
        RelativeLayout root = new RelativeLayout(activity);
        if (c.authBg != null) root.setBackground(c.authBg);
        else root.setBackgroundColor(Color.WHITE);

        if (!c.navHidden) {
            LinearLayout nav = new LinearLayout(activity);
            nav.setGravity(Gravity.CENTER_VERTICAL);
            View back;
            if (c.navReturnImg != null) {
                ImageView img = new ImageView(activity);
                img.setImageDrawable(c.navReturnImg);
                back = img;
            } else {
                TextView t = new TextView(activity);
                t.setText("<");
                back = t;
            }
            back.setPadding(dp(16), 0, dp(16), 0);
            back.setOnClickListener(v -> cancel());
            nav.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
            TextView title = text(c.navText, c.navTextColor, c.navTextSize);
            nav.addView(title);
            root.addView(nav, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        if (!c.logoHidden && c.logoImg != null) {
            ImageView logo = new ImageView(activity);
            logo.setImageDrawable(c.logoImg);
            root.addView(logo, centred(dp(c.logoWidth), dp(c.logoHeight), c.logoOffsetY));
        }
        root.addView(text(maskedNumber, c.numberColor, c.numberSize),
                centred(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, c.numFieldOffsetY));

        // This is a stock CheckBox. The checkedImg and uncheckedImg drawables set on the config
        // are never applied here, while the SDK draws the box with them.
        CheckBox check = new CheckBox(activity);
        check.setChecked(c.privacyState || c.checkBoxHidden);
        TextView login = text(c.logBtnText, c.logBtnTextColor, c.logBtnTextSize);
        login.setGravity(Gravity.CENTER);
        if (c.logBtnImg != null) login.setBackground(c.logBtnImg);
        else login.setBackgroundColor(0xFFFE6F00);
        login.setOnClickListener(v -> {
            if (!check.isChecked()) {
                String tip = c.privacyToastText != null ? c.privacyToastText : "请勾选同意服务条款";
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                return;
            }
            setLoadingVisible(true);
            onLogin.run();
        });
        root.addView(login, centred(dp(c.logBtnWidth), dp(c.logBtnHeight), c.logBtnOffsetY));

        LinearLayout privacy = new LinearLayout(activity);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        privacy.setPadding(dp(16), 0, dp(16), 0);
        String[] t = c.privacyText;
        String name = c.privacyOneName != null ? "《" + c.privacyOneName + "》" : "";
        // Only the first, second and fifth privacyText parts are shown here, and the clause names
        // are plain text in one colour. The Shanyan SDK draws the clauses in the clause colour and
        // opens each clause's page when it is tapped.
        String terms = t[0] + "《认证服务条款》" + t[1] + name + t[4];
        if (c.checkBoxHidden) privacy.addView(text(terms, c.privacyTextColor, c.privacyTextSize));
        else {
            // the terms' words are the check box's own text, so tapping them ticks it
            check.setText(terms);
            check.setTextColor(c.privacyTextColor);
            check.setTextSize(c.privacyTextSize);
            privacy.addView(check);
        }
        RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pp.bottomMargin = dp(c.privacyOffsetBottomY);
        root.addView(privacy, pp);

        for (ShanYanUIConfig.CustomView cv : c.customViews) {
            View v = cv.view;
            if (v == null) continue;
            detach(v);
            if (cv.listener != null || cv.finish) {
                v.setOnClickListener(x -> {
                    if (cv.listener != null) cv.listener.onClick(activity, x);
                    if (cv.finish) dismiss();
                });
            }
            if (v.getLayoutParams() instanceof RelativeLayout.LayoutParams) root.addView(v);
            else root.addView(v, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        loading = new ProgressBar(activity);
        loading.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(loading, lp);
        if (c.privacyAlertView != null) {
            detach(c.privacyAlertView);
            root.addView(c.privacyAlertView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        setContentView(root);
        setOnCancelListener(d -> onBack.run());
        Window w = getWindow();
        if (w != null) {
            if (c.dialog) {
                w.setLayout(dp(c.dialogWidth), dp(c.dialogHeight));
                WindowManager.LayoutParams attrs = w.getAttributes();
                attrs.gravity = c.dialogBottom ? Gravity.BOTTOM : Gravity.CENTER;
                attrs.x = dp(c.dialogX);
                attrs.y = dp(c.dialogY);
                w.setAttributes(attrs);
            } else {
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void setLoadingVisible(boolean visible) {
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private TextView text(String s, int color, int sizeSp) {
        TextView t = new TextView(activity);
        t.setText(s != null ? s : "");
        t.setTextColor(color);
        t.setTextSize(sizeSp);
        return t;
    }

    private RelativeLayout.LayoutParams centred(int w, int h, int offsetYDp) {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, h);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL);
        p.topMargin = dp(offsetYDp);
        return p;
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    private int dp(int v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
