/*
 * Extends JPush's JCommonService unchanged, so the SDK has a service subclass declared in this
 * app's package.
 */
package com.zendelia.funlife.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
