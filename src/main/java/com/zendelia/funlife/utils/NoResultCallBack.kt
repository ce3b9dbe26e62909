/*
 * Gives MyCallBack empty handlers so a request can be sent while both outcomes are ignored.
 */
package com.zendelia.funlife.utils

open class NoResultCallBack<T> : MyCallBack<T>() {
    override fun onSuccess(response: T) {

    }

    override fun onFinish() {
        super.onFinish()
    }

    override fun onFail(code: Int, message: String?, errorData: String?) {
    }
}
