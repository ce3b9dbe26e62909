// Stand-in for JPush (Jiguang) SDK: JCommonService, the service the app subclasses to host push.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
