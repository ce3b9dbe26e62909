/*
 * Turns any request failure into a map of code, message and error data strings under the CODE,
 * MESSAGE and DATA keys. HTTP errors keep their status code and take a message from string
 * resources, while other exceptions get local codes from 2001 to 2007 by type. KoiCallBack reads
 * this map in its failure path to call onFail.
 */
package com.zendelia.funlife.utils

import com.blankj.utilcode.util.JsonUtils
import com.google.gson.JsonParseException
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 异常信息工具
 */
object ErrorMessageUtil {
    /**
     * 错误信息的key 状态码
     */
    const val CODE = "code"

    /**
     * 错误信息的key 信息的描述
     */
    const val MESSAGE = "msg"

    /**
     * 错误信息的key 解析为json字符串的数据
     */
    const val DATA = "data"

    /**
     * 异常帮助类
     *
     * @param e 异常
     * @return 异常信息
     */
    @JvmStatic
    operator fun get(e: Throwable): HashMap<String, String> {
        var errorMessage: HashMap<String, String>
        // The stack trace is printed for every failure before it is classified.
        e.printStackTrace()
        // Non-HTTP failures are matched in order: connect or unknown host 2001, interrupted IO
        // such as a timeout 2002, Gson, org.json or text parse errors 2003,
        // ServerResponseException 2004 with its message, null pointer 2005, class cast 2006,
        // anything else 2007.
        if (e is HttpException) {
            val code = e.code()
            var errorData: String = ""
            try {
                // A failed read of the error body leaves errorData empty instead of aborting the
                // mapping.
                errorData = e.response()?.errorBody()?.string() ?: ""
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
            // Only 400, 401 and 500 keep the raw error body as data; 404, 503 and other codes send
            // an empty string.
            when (code) {
                401 -> errorMessage =
                    getErrorMap(
                        code,
                        getMessage(R.string.unauthorized),
                        errorData
                    )
                404 -> errorMessage = getErrorMap(
                    code,
                    getMessage(R.string.resource_not_found),
                    ""
                )
                400 -> errorMessage = getErrorMap(
                    code,
                    getMessage(R.string.bad_request),
                    errorData
                )
                // For 500 the message field of the JSON body is shown when present and non-empty;
                // for a body such as {"message":"busy"} the message is busy, otherwise the
                // bad_network text.
                500 -> errorMessage =
                    getErrorMap(
                        code,
                        (JsonUtils.getString(errorData, "message").takeIf { !it.isNullOrEmpty() }
                            ?: getMessage(R.string.bad_network)),
                        errorData
                    )
                503 -> errorMessage = getErrorMap(
                    code,
                    getMessage(R.string.http_unavailable),
                    ""
                )
                else -> errorMessage = getErrorMap(
                    code,
                    getMessage(R.string.bad_network),
                    ""
                )
            }
        } else if (e is ConnectException || e is UnknownHostException) {
            //无网络 或者 连接失败
            errorMessage = getErrorMap(
                2001,
                getMessage(R.string.connect_error),
                ""
            )
        } else if (e is InterruptedIOException) {
            //连接超时
            errorMessage = getErrorMap(
                2002,
                getMessage(R.string.connect_timeout),
                ""
            )
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
        ) {
            //解析错误
            errorMessage = getErrorMap(
                2003,
                getMessage(R.string.parse_error),
                ""
            )
        } else if (e is ServerResponseException) {
            //服务器异常
            errorMessage = getErrorMap(
                2004,
                e.message ?: "",
                ""
            )
        } else if (e is NullPointerException) {
            //空指针异常
            errorMessage = getErrorMap(
                2005,
                "空异常",
                ""
            )
        } else if (e is ClassCastException) {
            //类型转换异常
            errorMessage = getErrorMap(
                2006,
                e.message ?: "",
                ""
            )
        } else {
            //未知错误
            errorMessage = getErrorMap(
                2007,
                e.message ?: "",
                ""
            )
        }
        return errorMessage
    }

    private fun getErrorMap(
        code: Int,
        msg: String,
        errorData: String
    ): HashMap<String, String> {
        // Every map holds all three keys, so readers never find a key missing; the code is stored
        // as decimal text.
        val hashMap = HashMap<String, String>()
        hashMap[CODE] = code.toString()
        hashMap[MESSAGE] = msg
        hashMap[DATA] = errorData
        return hashMap
    }

    /**
     * 根据字符串资源id 获取异常信息
     */
    fun getMessage(stringResId: Int): String {
        // Reads the text from the application's resources, not from an activity context.
        return BaseApplication.getInstance().resources.getText(stringResId).toString()
    }
}
