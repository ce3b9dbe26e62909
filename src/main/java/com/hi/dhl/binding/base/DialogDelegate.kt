package com.hi.dhl.binding.base

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Base of the Dialog binding delegates: holds the binding, dropped when the given lifecycle ends.
 */
abstract class DialogDelegate<T : ViewBinding>(
    lifecycle: Lifecycle?
) : ReadOnlyProperty<Dialog, T> {

    protected var viewBinding: T? = null

    init {
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                destroyed()
            }
        })
    }

    private fun destroyed() {
        viewBinding = null
    }
}
