package com.zendelia.funlife.net

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.utils.ServerResponseException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** ViewModel whose requests run in viewModelScope; a failure goes to the error block. */
open class BaseViewModel : ViewModel() {
    fun launch3(block: suspend CoroutineScope.() -> Unit, error: (Throwable) -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                error(e)
            }
        }
    }
}

/** The data of a successful answer (code 0); any other code throws ServerResponseException. */
fun <T> BaseResponse<T>.preProcessData(): T? {
    if (code != 0) throw ServerResponseException(message ?: msg ?: "code $code")
    return data
}
