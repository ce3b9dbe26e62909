/*
 * Receives WeChat Open SDK callbacks: onCreate and onNewIntent pass the intent to the lazily
 * created API, which calls back onReq or onResp. For pay responses, onResp maps the error code to
 * a WxPayEvent on the default EventBus. It then resets WXPayUtil.type and closes.
 */
package com.zendelia.funlife.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.funlife.utils.WXPayUtil
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        LogUtils.e("onReq", req.transaction)
    }

    override fun onResp(resp: BaseResp) {
        LogUtils.e("onResp", resp.transaction)

        // Type 5 is the pay response: errCode -2 stays -2, 0 stays 0 and carries the transaction,
        // and anything else becomes -1.
        if (resp.type == 5) {
            when (resp.errCode) {
                -2 -> EventBus.getDefault().post(WxPayEvent(WXPayUtil.type, -2))//取消支付
                0 -> EventBus.getDefault().post(WxPayEvent(WXPayUtil.type, 0, resp.transaction))//支付成功
                else -> EventBus.getDefault().post(WxPayEvent(WXPayUtil.type, -1))//支付失败
            }
        }
        // Runs for every response, pay or not, before the activity finishes.
        WXPayUtil.type = "NONE"
        finish()
    }

}
