/*
 * Gives a Fragment its view binding lazily and chooses how by view state. Before the fragment has
 * a view, it inflates a fresh binding; once a view exists, it binds to that existing view. Either
 * result is stored in the inherited field.
 */
package com.hi.dhl.binding.viewbind

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.FragmentDelegate
import com.hi.dhl.binding.bindMethod
import com.hi.dhl.binding.inflateMethod
import java.lang.reflect.Method
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(
    classes: Class<T>,
    fragment: Fragment
) : FragmentDelegate<T>(fragment) {

    private val layoutInflater: Method = inflateMethod(classes)

    private val bindView: Method = bindMethod(classes)

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return viewBinding ?: when {
            // Example: a read inside onCreateView sees a null view and inflates a new hierarchy. A
            // read after onViewCreated finds the view set and only wraps it.
            thisRef.view == null -> {
                layoutInflater.invoke(null, thisRef.layoutInflater)
                    .let { it as T }
            }
            else -> {
                bindView.invoke(null, thisRef.view)
                    .let { it as T }
            }
        }.also { viewBinding = it }
    }

}
