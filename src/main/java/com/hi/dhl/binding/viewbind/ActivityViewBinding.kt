/*
 * Provides an Activity's view binding as a read-only delegate. The first read inflates the binding
 * through a static method looked up once by reflection, installs its root as the content view and
 * caches it in the inherited viewBinding field.
 */
package com.hi.dhl.binding.viewbind

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.base.ActivityDelegate
import com.hi.dhl.binding.inflateMethod
import java.lang.reflect.Method
import kotlin.reflect.KProperty

class ActivityViewBinding<T : ViewBinding>(
    classes: Class<T>,
    val activity: Activity
) : ActivityDelegate<T>(activity) {

    private var layoutInflater: Method = inflateMethod(classes)

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // Later reads return the cached binding, so the layout is inflated and set as content only
        // once.
        viewBinding?.let { return it }

        activity.addLifecycleFragment()
        // The receiver is null because the inflate method is static. If setContentView throws, the
        // chain stops before the binding is cached.
        return layoutInflater.invoke(null, thisRef.layoutInflater)
            .let { it as T }
            .apply { thisRef.setContentView(root) }
            .apply { viewBinding = this }
    }

}
