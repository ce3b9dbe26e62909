/*
 * Lazily builds a binding for a custom ViewGroup. Whether a parent viewGroup was passed fixes
 * which inflate overload is looked up, and getValue must invoke it with the matching arguments:
 * inflater and parent, or inflater alone. In the second case the root is added to the delegating
 * ViewGroup itself.
 */
package com.hi.dhl.binding.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.inflateMethod
import com.hi.dhl.binding.inflateMethodWithViewGroup
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewGroupViewBinding<T : ViewBinding>(
    classes: Class<T>,
    val inflater: LayoutInflater,
    val viewGroup: ViewGroup? = null
)  : ReadOnlyProperty<ViewGroup,T> {

    private var viewBinding: T? = null

    /**
     * The overload is resolved once here, and getValue tests the same viewGroup value, so the
     * argument count always matches the method found.
     */
    private var layoutInflater: Method = if(viewGroup != null){
        inflateMethodWithViewGroup(classes)
    }else{
        inflateMethod(classes)
    }

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
        viewBinding?.let { return it }
        return if (viewGroup != null){
            // No addView is done in this branch; the parent goes straight to the inflate call.
            layoutInflater.invoke(null, inflater, viewGroup)
                .let { it as T }
        }else{
            // Without a parent, the inflated root is added to thisRef before the binding is
            // cached.
            layoutInflater.invoke(null, inflater)
                .let { it as T }
                .apply { thisRef.addView(root) }
        }.also { viewBinding = it }
    }

    private fun destroyed() {
        viewBinding = null
    }
}
