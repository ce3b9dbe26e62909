/*
 * Logs a TopOn native ad's close-button click at error level and does nothing else.
 */
package com.zendelia.funlife.utils.advert.flowad

import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.blankj.utilcode.util.LogUtils

internal class TopOnAdvertLoadAdDislikeListener : ATNativeDislikeListener() {

    /**
     * Both arguments go unused, so this method neither hides nor removes the ad view.
     */
    override fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo) {
        LogUtils.e("TopOnAdvertView", "native ad onAdCloseButtonClick")
    }
}
