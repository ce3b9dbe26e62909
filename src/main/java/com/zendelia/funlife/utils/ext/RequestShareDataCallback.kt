package com.zendelia.funlife.utils.ext

import com.blankj.utilcode.util.ActivityUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zendelia.funlife.bean.ShareBean
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.ShareUtils

/**
 * The app's share configuration, shared to WeChat from the page on top; a failure shows the
 * server's message.
 */
class RequestShareDataCallback : MyCallBack<ShareBean?>() {
    override fun onSuccess(response: ShareBean?) {
        val activity = ActivityUtils.getTopActivity() ?: return
        ShareUtils.getInstance().shareByPlatform(activity, SHARE_MEDIA.WEIXIN, response)
    }

    override fun onFail(errorCode: Int, msg: String?, response: String?) {
        msg.showToast()
    }
}
