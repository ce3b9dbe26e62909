// Stand-in for Shanyan (Chuanglan) one-key login SDK: InitListener.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
