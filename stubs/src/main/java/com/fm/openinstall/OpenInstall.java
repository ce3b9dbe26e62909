// Stand-in for the OpenInstall SDK: OpenInstall (init and reports accepted; nothing is sent).
package com.fm.openinstall;

import android.content.Context;

public class OpenInstall {
    public static void init(Context context) {
    }

    public static void reportRegister() {
        // No attribution server to report to.
    }
}
