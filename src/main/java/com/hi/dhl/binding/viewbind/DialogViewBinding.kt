/*
 * Applies the same lazy pattern to a Dialog: the first read inflates through the static method
 * found at construction, sets the root as the dialog's content view, and caches the binding so
 * every later read gets the same instance.
 */
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.DialogDelegate
import com.hi.dhl.binding.inflateMethod
import java.lang.reflect.Method
import kotlin.reflect.KProperty

class DialogViewBinding<T : ViewBinding>(
    classes: Class<T>,
    lifecycle: Lifecycle? = null
) : DialogDelegate<T>(lifecycle) {

    private var layoutInflater: Method = inflateMethod(classes)

    override fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        // Without this early return, each read would inflate again and replace the dialog's
        // content.
        viewBinding?.let { return it }

        return layoutInflater.invoke(null, thisRef.layoutInflater)
            .let { it as T }
            .apply { thisRef.setContentView(root) }
            .apply { viewBinding = this }
    }

}
