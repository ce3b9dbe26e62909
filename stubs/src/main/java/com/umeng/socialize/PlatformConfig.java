// Stand-in for UMeng share: PlatformConfig (platform keys accepted).
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
