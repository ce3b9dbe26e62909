package com.zendelia.funlife.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendelia.funlife.R;
import com.zendelia.funlife.bean.BannerDataBean;
import com.zendelia.funlife.ui.activity.login.LoginActivity;
import com.zendelia.funlife.ui.activity.web.WebContentActivity;
import com.zendelia.funlife.ui.widget.dialog.LoadingWindow;
import com.zendelia.funlife.ui.widget.dialog.UpgradeVipDialog;
import com.zendelia.funlife.utils.CalendarReminderUtils;
import com.zendelia.funlife.utils.ConfigUtils;
import com.zendelia.funlife.utils.ext.OperationClickUtils;
import com.zendelia.funlife.utils.ext.UtilsExtKt;

/**
 * Base of the app's screens: sets the layout from {@link #getLayoutId()}, then runs
 * {@link #initData()} and {@link #initListener()}; offers the loading window, the title bar,
 * bundle getters, navigation and the login checks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mContext;
    private LoadingWindow loadingWindow;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (loadingWindow != null) {
            loadingWindow.dismiss();
        }
        super.onDestroy();
    }

    // ---------------------------------------------------------------- loading window

    /** The screen's loading window, made on first use. */
    public LoadingWindow getLoadingWindow() {
        if (loadingWindow == null) {
            loadingWindow = new LoadingWindow(this);
        }
        return loadingWindow;
    }

    public void showLoading() {
        getLoadingWindow().show();
    }

    /** Shows the loading window for one second. */
    public void showLoadingWindowForSecond() {
        getLoadingWindow().show();
        handler.postDelayed(() -> {
            if (loadingWindow != null) {
                loadingWindow.dismiss();
            }
        }, 1000);
    }

    /** Shows the VIP upgrade dialog (UpgradeVipDialog, scene 7 for a spike, else 6). */
    public void showUpgradeVipLevelDialog(boolean isSpike) {
        new UpgradeVipDialog(isSpike).show(getSupportFragmentManager(), "upgrade_vip");
    }

    // ---------------------------------------------------------------- title bar

    /** Sets the text of the title bar's tv_title, if the layout has one. */
    public void setMyTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** Makes the title bar's btn_back close the screen, if the layout has one. */
    public void backActivity() {
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    // ---------------------------------------------------------------- bundle

    /** The extra's value, or "" when there is none. */
    public String getBundleValueString(String key) {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        String value = extras == null ? null : extras.getString(key);
        return value == null ? "" : value;
    }

    public int getBundleValueInt(String key, int defaultValue) {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        return extras == null ? defaultValue : extras.getInt(key, defaultValue);
    }

    public boolean getBundleValueBoolean(String key, boolean defaultValue) {
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        return extras == null ? defaultValue : extras.getBoolean(key, defaultValue);
    }

    // ---------------------------------------------------------------- navigation

    public void showActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // ---------------------------------------------------------------- input

    /** Focuses the field and opens the soft keyboard for it. */
    public void showSoftInputFromWindow(EditText editText) {
        if (editText == null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---------------------------------------------------------------- login

    /** A user is logged in while a token is stored. */
    public boolean isLogged() {
        return !TextUtils.isEmpty(ConfigUtils.getUserToken(this));
    }

    /** Starts the login and returns true when nobody is logged in; false means go on. */
    public boolean shouldLoginFirst() {
        if (isLogged()) return false;
        showLoginActivity();
        return true;
    }

    /** Opens the login page when the server's login type is 1, else tries one-key login first. */
    public void showLoginActivity() {
        if (1 == ConfigUtils.getIntValue(this, ConfigUtils.LOGIN_TYPE)) {
            showActivity(LoginActivity.class);
        } else {
            new com.zendelia.funlife.utils.ext.OneKeyLoginUtils().oneKeyLogin();
        }
    }

    // ---------------------------------------------------------------- messages

    /** Posts the shared sticky MessageEvent with this code. */
    public void sendMessage(int code) {
        UtilsExtKt.sendMessage(code);
    }

    public void sendMessageWithData(int code, Object data) {
        UtilsExtKt.sendMessageWithData(code, data);
    }

    // ---------------------------------------------------------------- calendar

    /**
     * Books a calendar reminder for a seckill (seckillId) or an activity (0): an event at start
     * that alerts previousMin minutes before; the result comes as message 10030, 10031 or 10040.
     */
    public void addScheduleReminder(String id, int seckillId, long start, long end, String title, int previousMin, boolean isWeb) {
        CalendarReminderUtils.addCalendarEvent(this, title, title, start, previousMin, seckillId, id, isWeb);
    }

    // ---------------------------------------------------------------- web pages and jumps

    /** Opens the url in the web page screen; an empty url opens nothing. */
    public void jumpToWebContentActivity(String title, String url) {
        if (url == null) return;
        new OperationClickUtils().jumpToWebContentActivity(title, url);
    }

    /** The online customer service page. */
    public void contactKefu() {
        new OperationClickUtils().innerJump("concat");
    }

    /** Opens a link the way its linkType says (OperationClickUtils.jumpToNextStep). */
    public void redirectJump(Integer linkType, String name, String linkUrl, int needLocation, int goodsSource) {
        new OperationClickUtils().jumpToNextStep(linkType, name, linkUrl == null ? "" : linkUrl, goodsSource);
    }

    /** Opens a banner's link; a browse task (visitTime) is passed to the web page. */
    public void bannerJump(BannerDataBean.DataBean bean) {
        if (bean == null) return;
        int visitTime = bean.getVisitTime();
        int linkType = bean.getLinkType();
        if (visitTime > 0 && linkType != 1 && !TextUtils.isEmpty(bean.getLinkUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", bean.getName());
            bundle.putString("URL", bean.getLinkUrl());
            bundle.putInt("visitTime", visitTime);
            bundle.putInt("recordId", bean.getRecordId());
            bundle.putString("browse_task", String.valueOf(linkType));
            showActivity(WebContentActivity.class, bundle);
            return;
        }
        redirectJump(linkType, bean.getName(), bean.getLinkUrl(), bean.getNeedLocation(), 0);
    }
}
