package com.zendelia.funlife.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.utils.NetUtils
import org.greenrobot.eventbus.EventBus

/**
 * On every connectivity change, tells the pages (message 10011, data: whether the network is
 * available) so web pages can switch between content and the no-network view.
 */
class NetStateChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val event = MessageEvent.getInstance()
        event.mCode = Constants.IS_NET_AVAILABLE
        event.mData = NetUtils.isNetworkAvailable(context)
        EventBus.getDefault().postSticky(event)
    }
}
