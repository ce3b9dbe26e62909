package com.zendelia.funlife.utils.ext

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

/**
 * Null still shows a toast, with empty text.
 */
fun String?.showToastDefault() {
    ToastUtils.showShort(this ?: "")
}

fun String?.showToast() {
    // Null or empty text shows no toast at all.
    if (!isNullOrEmpty()) ToastUtils.showShort(this)
}

fun @receiver:StringRes Int.showToast() {
    ToastUtils.showShort(this)
}

// Plain forms for callers that pass the text or resource id as an argument.
@JvmName("showToastText") fun showToast(text: String?) = text.showToast()
@JvmName("showToastRes") fun showToast(@StringRes resId: Int) = resId.showToast()
