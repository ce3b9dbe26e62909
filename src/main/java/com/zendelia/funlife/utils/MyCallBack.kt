/*
 * Turns Retrofit callbacks for calls returning BaseResponse into the ResultListener onSuccess and
 * onFail pair. Success needs both an HTTP 2xx status and a body code of 0, every other outcome
 * reaches onFail, and onFinish runs after either path.
 */
package com.zendelia.funlife.utils

import com.zendelia.funlife.R
import com.zendelia.funlife.bean.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class MyCallBack<T> : Callback<BaseResponse<T>>, ResultListener<T> {
    protected open fun onFinish() {}
    override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
        // A missing "code" entry falls back to -1, while msg and data pass through as they are and
        // may be null.
        val map = ErrorMessageUtil[t]
        onFail(map["code"]?.toInt() ?: -1, map["msg"], map["data"])
        onFinish()
    }

    override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
        if (response.isSuccessful) {
            val body = response.body()
            // HTTP success alone is not enough. For example, a 200 whose body code is 1001 goes to
            // onFail with code 200, the HTTP status, not 1001.
            if (body != null && response.body()!!.code == 0) {
                onSuccess(response.body()!!.data)
            } else {
                if (body != null) {
                    // message is preferred over msg, and an empty string is sent when both are
                    // null.
                    onFail(response.code(), body.message ?: body.msg ?: "", response.errorBody().toString())
                } else {
                    onFail(response.code(), "", response.errorBody().toString())
                }
            }
        } else {
            onFail(response.code(), getFailedMsg(response.code()), response.errorBody().toString())
        }

        // Runs once after whichever branch above handled the response.
        onFinish()
    }

    fun getFailedMsg(code: Int): String {
        return when (code) {
            400 -> ErrorMessageUtil.getMessage(R.string.bad_request)
            401 -> ErrorMessageUtil.getMessage(R.string.unauthorized)
            404 -> ErrorMessageUtil.getMessage(R.string.resource_not_found)
            500 -> ErrorMessageUtil.getMessage(R.string.bad_network)
            503 -> ErrorMessageUtil.getMessage(R.string.http_unavailable)
            else -> ErrorMessageUtil.getMessage(R.string.bad_network)
        }
    }
}
