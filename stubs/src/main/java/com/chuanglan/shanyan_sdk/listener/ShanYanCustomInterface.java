// Stand-in for Shanyan (Chuanglan) one-key login SDK: ShanYanCustomInterface (a tap on a custom view).
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
