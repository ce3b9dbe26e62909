/*
 * Wraps click listeners so that clicks rejected by AntiShakeUtils.isInvalidClick are dropped; a
 * null listener still installs a wrapper that does nothing.
 */
package com.zendelia.funlife.utils.ext

import android.view.View
import com.zendelia.funlife.utils.AntiShakeUtils

fun View.setOnNotMultiClickListener(l: View.OnClickListener?) {
    setOnClickListener {
        if (AntiShakeUtils.isInvalidClick(this)) {
            return@setOnClickListener
        }
        l?.onClick(this)
    }
}

@JvmName("setOnNotMultiClickListenerOf") fun setOnNotMultiClickListener(view: View?, l: View.OnClickListener?) = view?.setOnNotMultiClickListener(l)
