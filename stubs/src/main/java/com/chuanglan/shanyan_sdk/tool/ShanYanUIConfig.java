// Stand-in for Shanyan (Chuanglan) one-key login SDK: ShanYanUIConfig and its Builder (the auth page's look).
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

/** What the stand-in auth page shows; settings it has no use for are accepted and dropped. */
public class ShanYanUIConfig {
    boolean navHidden;
    String navText;
    int navTextColor = 0xFF333333;
    int navTextSize = 17;
    Drawable navReturnImg;
    boolean logoHidden;
    Drawable logoImg;
    int logoOffsetY = 100;
    int logoWidth = 70;
    int logoHeight = 70;
    int numberColor = 0xFF1A1A1A;
    int numFieldOffsetY = 180;
    int numberSize = 18;
    String logBtnText = "本机号码一键登录";
    int logBtnTextColor = 0xFFFFFFFF;
    int logBtnTextSize = 15;
    Drawable logBtnImg;
    int logBtnOffsetY = 240;
    int logBtnWidth = 300;
    int logBtnHeight = 45;
    boolean privacyState;
    int privacyTextSize = 12;
    boolean checkBoxHidden;
    Drawable checkedImg;
    Drawable uncheckedImg;
    String privacyToastText;
    int privacyOffsetBottomY;
    Drawable authBg;
    int privacyTextColor = 0xFF999999;
    int privacyClauseColor = 0xFF4A90E2;
    String privacyOneName;
    String privacyOneUrl;
    String[] privacyText = {"登录即同意", "和", "、", "、", ""};
    boolean dialog;
    int dialogWidth;
    int dialogHeight;
    int dialogX;
    int dialogY;
    boolean dialogBottom;
    final List<CustomView> customViews = new ArrayList<>();
    View privacyAlertView;

    private ShanYanUIConfig() {
    }

    static class CustomView {
        final View view;
        final boolean finish;
        final ShanYanCustomInterface listener;

        CustomView(View view, boolean finish, ShanYanCustomInterface listener) {
            this.view = view;
            this.finish = finish;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final ShanYanUIConfig c = new ShanYanUIConfig();

        public Builder setAuthNavHidden(boolean v) {
            c.navHidden = v;
            return this;
        }

        public Builder setNavText(String v) {
            c.navText = v;
            return this;
        }

        public Builder setNavTextColor(int v) {
            c.navTextColor = v;
            return this;
        }

        public Builder setNavTextSize(int v) {
            c.navTextSize = v;
            return this;
        }

        public Builder setNavReturnImgPath(Drawable v) {
            c.navReturnImg = v;
            return this;
        }

        public Builder setLogoHidden(boolean v) {
            c.logoHidden = v;
            return this;
        }

        public Builder setLogoImgPath(Drawable v) {
            c.logoImg = v;
            return this;
        }

        public Builder setLogoOffsetY(int v) {
            c.logoOffsetY = v;
            return this;
        }

        public Builder setLogoWidth(int v) {
            c.logoWidth = v;
            return this;
        }

        public Builder setLogoHeight(int v) {
            c.logoHeight = v;
            return this;
        }

        public Builder setNumberColor(int v) {
            c.numberColor = v;
            return this;
        }

        public Builder setNumFieldOffsetY(int v) {
            c.numFieldOffsetY = v;
            return this;
        }

        public Builder setNumberSize(int v) {
            c.numberSize = v;
            return this;
        }

        public Builder setLogBtnText(String v) {
            c.logBtnText = v;
            return this;
        }

        public Builder setLogBtnTextColor(int v) {
            c.logBtnTextColor = v;
            return this;
        }

        public Builder setLogBtnTextSize(int v) {
            c.logBtnTextSize = v;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable v) {
            c.logBtnImg = v;
            return this;
        }

        public Builder setLogBtnOffsetY(int v) {
            c.logBtnOffsetY = v;
            return this;
        }

        public Builder setLogBtnWidth(int v) {
            c.logBtnWidth = v;
            return this;
        }

        public Builder setLogBtnHeight(int v) {
            c.logBtnHeight = v;
            return this;
        }

        public Builder setPrivacyState(boolean v) {
            c.privacyState = v;
            return this;
        }

        public Builder setPrivacyTextSize(int v) {
            c.privacyTextSize = v;
            return this;
        }

        public Builder setCheckBoxHidden(boolean v) {
            c.checkBoxHidden = v;
            return this;
        }

        /**
         * The checked and unchecked drawables are stored but the stub's page never reads them. The
         * same goes for privacyOneUrl and privacyClauseColor.
         */
        public Builder setCheckedImgPath(Drawable v) {
            c.checkedImg = v;
            return this;
        }

        public Builder setUncheckedImgPath(Drawable v) {
            c.uncheckedImg = v;
            return this;
        }

        public Builder setPrivacyCustomToastText(String v) {
            c.privacyToastText = v;
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int v) {
            c.privacyOffsetBottomY = v;
            return this;
        }

        public Builder setAuthBGImgPath(Drawable v) {
            c.authBg = v;
            return this;
        }

        /**
         * This setter and the other setters here that only return this (through setPrivacyOffsetX,
         * plus setcheckBoxOffsetXY, setCheckBoxWH and setActivityTranslateAnim) keep nothing in
         * this stub. The Shanyan SDK applies each of them to its auth page.
         */
        public Builder setStatusBarHidden(boolean v) {
            return this;
        }

        public Builder setLogBtnTextBold(boolean v) {
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean v) {
            return this;
        }

        public Builder setSloganHidden(boolean v) {
            return this;
        }

        public Builder setVirtualKeyTransparent(boolean v) {
            return this;
        }

        public Builder setNavTextBold(boolean v) {
            return this;
        }

        public Builder setNumberBold(boolean v) {
            return this;
        }

        public Builder setOperatorPrivacyAtLast(boolean v) {
            return this;
        }

        public Builder setPrivacySmhHidden(boolean v) {
            return this;
        }

        public Builder setStatusBarColor(int v) {
            return this;
        }

        public Builder setNavReturnBtnOffsetRightX(int v) {
            return this;
        }

        public Builder setNavReturnBtnWidth(int v) {
            return this;
        }

        public Builder setNavReturnBtnHeight(int v) {
            return this;
        }

        public Builder setSloganOffsetY(int v) {
            return this;
        }

        public Builder setSloganTextSize(int v) {
            return this;
        }

        public Builder setPrivacyOffsetX(int v) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            c.privacyOneName = name;
            c.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int clauseColor) {
            c.privacyTextColor = baseColor;
            c.privacyClauseColor = clauseColor;
            return this;
        }

        public Builder setPrivacyText(String t1, String t2, String t3, String t4, String t5) {
            c.privacyText = new String[]{t1, t2, t3, t4, t5};
            return this;
        }

        public Builder setcheckBoxOffsetXY(int x, int y) {
            return this;
        }

        public Builder setCheckBoxWH(int w, int h) {
            return this;
        }

        public Builder setActivityTranslateAnim(String inAnim, String outAnim) {
            return this;
        }

        public Builder setDialogTheme(boolean dialog, int width, int height, int x, int y, boolean bottom) {
            c.dialog = dialog;
            c.dialogWidth = width;
            c.dialogHeight = height;
            c.dialogX = x;
            c.dialogY = y;
            c.dialogBottom = bottom;
            return this;
        }

        /**
         * The type argument is dropped in this stub, while the SDK reads it when placing the
         * custom view.
         */
        public Builder addCustomView(View view, boolean finish, boolean type, ShanYanCustomInterface listener) {
            c.customViews.add(new CustomView(view, finish, listener));
            return this;
        }

        public Builder addCustomPrivacyAlertView(View view) {
            c.privacyAlertView = view;
            return this;
        }

        public ShanYanUIConfig build() {
            return c;
        }
    }
}
