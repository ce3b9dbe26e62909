package com.zendelia.funlife.utils.advert.flowad

import android.content.Context
import com.zendelia.funlife.bean.AdvertCodeBean

/**
 * An info-flow ad view of one ad network.
 */
interface IAdvertView {
    var adListener: AdvertListener?

    fun loadAdvert(context: Context, codeSeat: AdvertCodeBean, parentViewWidth: Int)

    fun onResume()

    fun onPause()

    fun onDestroy()
}
