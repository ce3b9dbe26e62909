package com.zendelia.funlife.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zendelia.funlife.R;
import com.zendelia.funlife.ui.widget.dialog.LoadingWindow;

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
}
