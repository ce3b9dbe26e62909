/*
 * Read-only delegate that binds a RecyclerView.ViewHolder's itemView on first read, using the
 * binding class's static bind method. It keeps the binding for the life of the delegate instance.
 */
package com.hi.dhl.binding.viewbind

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.bindMethod
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewHolderViewBinding<T : ViewBinding>(
    classes: Class<T>
) : ReadOnlyProperty<RecyclerView.ViewHolder, T> {

    private var viewBinding: T? = null

    private val bindView: Method = bindMethod(classes)

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): T {
        // Binds the already existing itemView instead of inflating. Reflective failures surface as
        // the declared IllegalAccessException or InvocationTargetException.
        return viewBinding ?: bindView.invoke(null, thisRef.itemView)
            .let { it as T }
            .also { viewBinding = it }
    }

    private fun destroyed() {
        viewBinding = null
    }
}
