package com.hi.dhl.binding.base

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Base of the Activity binding delegates: holds the binding, which is dropped when the activity
 * is destroyed.
 */
abstract class ActivityDelegate<T : ViewBinding>(
    activity: Activity
) : ReadOnlyProperty<Activity, T> {

    protected var viewBinding: T? = null

    /** Watches the activity's lifecycle so the binding is released on destroy. */
    protected fun Activity.addLifecycleFragment() {
        (this as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                destroyed()
            }
        })
    }

    private fun destroyed() {
        viewBinding = null
    }
}
