// Stand-in for Walle's channel reader (com.meituan.android.walle.WalleChannelReader): no APK here carries a channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** The channel written into the APK's signing block; none is, so the default. */
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
