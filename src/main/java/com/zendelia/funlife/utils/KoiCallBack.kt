/*
 * Adapts a Retrofit callback for BaseResponse-wrapped replies into onSuccess, onFail and onFinish.
 * A reply counts as success only when HTTP succeeded and the body's status is 200. Every other
 * reply and every transport failure goes to onFail, the latter after mapping through
 * ErrorMessageUtil. onFinish runs after either outcome.
 */
package com.zendelia.funlife.utils

import com.zendelia.funlife.R
import com.zendelia.funlife.bean.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 带有 BaseResponse外层的数据解析类
 * @param T 解析类型
 */
abstract class KoiCallBack<T> : Callback<BaseResponse<T>> {
    /**
     * 请求成功回调
     * @param response 最外层数据解析
     */
    abstract fun onSuccess(response: T)


    /**
     * 请求失败回调
     *
     * @param code 结果码
     * @param message  消息
     * @param errorData 错误数据
     */
    abstract fun onFail(
        code: Int,
        message: String?,
        errorData: String?
    )

    /**
     * 请求结束回调
     */
    protected open fun onFinish() {}


    /**
     * 完成一个请求会启动此回调
     */
    override fun onResponse(
        call: Call<BaseResponse<T>>,
        response: Response<BaseResponse<T>>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            // Success is judged by the status field in the body, not by the HTTP code alone; a 2xx
            // reply with status 500 goes to onFail.
            if (body != null && body.status == 200) {
                val data = body.getData()
                onSuccess(data)

            } else {
                // onFail then receives the HTTP code, not the body status, and the message falls
                // back from message to msg to empty.
                val responseCode = response.code()
                val message = body?.message ?: body?.msg ?: ""

                onFail(
                    responseCode,
                    message,
                    response.errorBody().toString()
                )
            }
        } else {
            val code = response.code()
            onFail(code, getFailedMsg(code), response.errorBody()
                    .toString())
        }
        onFinish()
    }

    /**
     * 网络请求失败 结果返回
     *
     * @param call 回调
     * @param t    异常
     */
    override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
        val map =
            ErrorMessageUtil[t]
        // A code absent from the map becomes -1.
        onFail(
            map[ErrorMessageUtil.CODE]?.toInt() ?:-1,
            map[ErrorMessageUtil.MESSAGE],
            map[ErrorMessageUtil.DATA]
        )
        onFinish()
    }

    /**
     * 加载http错误码信息
     *
     * @param code 错误码
     */
    fun getFailedMsg(code: Int): String {
        // Mirrors the HTTP texts of ErrorMessageUtil, with 500 and unknown codes both mapped to
        // bad_network.
        return when (code) {
            503 -> ErrorMessageUtil.getMessage(R.string.http_unavailable)
            500 -> ErrorMessageUtil.getMessage(R.string.bad_network)
            404 -> ErrorMessageUtil.getMessage(R.string.resource_not_found)
            401 -> ErrorMessageUtil.getMessage(R.string.unauthorized)
            400 -> ErrorMessageUtil.getMessage(R.string.bad_request)
            else -> ErrorMessageUtil.getMessage(R.string.bad_network)
        }
    }
}
