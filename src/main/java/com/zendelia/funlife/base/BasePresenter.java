/*
 * Base presenter that keeps its view only through a weak reference, so getView gives null once the
 * view is detached or collected, and gathers Rx disposables that detachView clears. The
 * constructor passes the activity on to BaseJumpActivity.
 */
package com.zendelia.funlife.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 描述：P层基类
 */
public abstract class BasePresenter<V> extends BaseJumpActivity {

    protected CompositeDisposable mCompositeDisposable;

    public abstract void initData();

    public BasePresenter(BaseActivity context) {
        super(context);
    }

    private Reference<V> mViewRef;

    public void attachView(V mView) {
        mViewRef = new WeakReference<>(mView);
    }

    protected V getView() {
        return isViewAttached() ? mViewRef.get() : null;
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView() {
        removeDisposable();
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public void removeDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but leaves the container usable, so a later
            // addDisposable still works after a detach.
            mCompositeDisposable.clear();
        }
    }

    protected void addDisposable(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

}
