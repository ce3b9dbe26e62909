/*
 * Ties a presenter to the activity's life: onCreate builds it once through createPresenter and
 * attaches this activity as its view, and onDestroy detaches it.
 */
package com.zendelia.funlife.base;

import android.os.Bundle;

public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseActivity implements BaseView {

    protected T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mPresenter != null) {
            // The unchecked cast relies on the subclass implementing V; otherwise a
            // ClassCastException can surface later, where the presenter uses its view.
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract T createPresenter();
}
