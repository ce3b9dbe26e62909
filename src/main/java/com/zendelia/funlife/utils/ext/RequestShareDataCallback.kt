package com.zendelia.funlife.utils.ext

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zendelia.funlife.bean.ShareBean
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.ShareUtils

/** The server's share config, shared to WeChat from the top page; a failure is shown as a toast. */
class RequestShareDataCallback : MyCallBack<ShareBean?>() {
    override fun onSuccess(response: ShareBean?) {
        val activity = ActivityUtils.getTopActivity() ?: return
        ShareUtils.getInstance().shareByPlatform(activity, SHARE_MEDIA.WEIXIN, response)
    }

    override fun onFail(code: Int, message: String?, errorData: String?) {
        ToastUtils.showShort(message)
    }
}
