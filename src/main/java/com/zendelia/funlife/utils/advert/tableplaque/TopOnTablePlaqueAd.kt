/*
 * Requests one TopOn native ad for the page's code seat and, once it loads, shows it inside a
 * plain Dialog. AdConstant.showing is set while the dialog is up, and a load that finishes while
 * it is set, or after the page is destroyed, shows nothing. The dialog's dismiss listener is the
 * single exit: it clears the flag, destroys the ad and runs the bean's close listener. Renderer
 * builds the two-line view the ad is drawn into.
 */
package com.zendelia.funlife.utils.advert.tableplaque

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.utils.ActivityUtil
import com.zendelia.funlife.utils.LogUtils

/**
 * TopOn interstitial: a native ad of the code seat shown in a dialog with a close button. Each
 * show counts towards Settings.AdConfiguration.tableShowCount; closing runs the close listener.
 */
class TopOnTablePlaqueAd : BaseTablePlaqueManager() {

    override fun loadTablePlaqueAd(tablePlaqueBean: TablePlaqueBean) {
        val activity = tablePlaqueBean.context
        // Declared as null first so that the load listener created below can refer to the instance
        // it is passed to.
        var atNative: ATNative? = null
        atNative = ATNative(activity, tablePlaqueBean.codeSeat.codeSeatNum, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                val nativeAd = atNative?.nativeAd ?: return
                // Checked when the ad arrives rather than when it is requested, since the page may
                // have gone or another interstitial may have opened in the meantime.
                if (ActivityUtil.isDestroy(activity) || AdConstant.isShow()) return
                val adView = ATNativeAdView(activity)
                val dialog = Dialog(activity)
                dialog.setContentView(adView)
                // Runs however the dialog closes, whether through the ad's close button or a
                // cancel, so the flag is reset and closeListener runs once for each shown ad.
                dialog.setOnDismissListener {
                    AdConstant.showing = false
                    nativeAd.destory()
                    tablePlaqueBean.closeListener()
                }
                nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                    override fun onAdCloseButtonClick(view: ATNativeAdView, atAdInfo: ATAdInfo) {
                        dialog.dismiss()
                    }
                })
                nativeAd.renderAdView(adView, Renderer())
                // The whole ad view is passed as the list of clickable views, so a tap anywhere on
                // it counts as a click on the ad.
                nativeAd.prepare(adView, listOf<View>(adView), null)
                // The flag and the count change before show, so another load that completes
                // meanwhile already sees an interstitial as showing.
                AdConstant.showing = true
                Settings.AdConfiguration.tableShowCount++
                dialog.show()
            }

            // A failed load only logs: nothing is shown and closeListener does not run.
            override fun onNativeAdLoadFail(adError: AdError) {
                LogUtils.e("TopOnTablePlaqueAd", adError.fullErrorInfo)
            }
        })
        atNative.makeAdRequest()
    }

    /** Title and description of the ad material, one under the other. */
    private class Renderer : ATNativeAdRenderer<CustomNativeAd> {
        override fun createView(context: Context, networkType: Int): View =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                addView(TextView(context).apply { textSize = 16f; setTextColor(Color.BLACK) })
                addView(TextView(context).apply { textSize = 13f; setTextColor(Color.GRAY) })
            }

        /**
         * This relies on the child order from createView: child 0 takes the title and child 1 the
         * description.
         */
        override fun renderAdView(view: View, ad: CustomNativeAd) {
            val layout = view as LinearLayout
            (layout.getChildAt(0) as TextView).text = ad.title
            (layout.getChildAt(1) as TextView).text = ad.descriptionText
        }
    }
}
