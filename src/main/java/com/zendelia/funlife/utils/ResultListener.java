package com.zendelia.funlife.utils;

/**
 * MyCallBack's two results, declared in Java so that Kotlin subclasses may override them with
 * nullable or non-null parameters (both forms are in the code).
 */
public interface ResultListener<T> {
    void onSuccess(T response);

    void onFail(int code, String message, String errorData);
}
