/*
 * Base for the Fragment binding delegates: the binding in viewBinding is cleared each time the
 * fragment's view lifecycle ends. Once the fragment is created, it watches
 * viewLifecycleOwnerLiveData and puts an onDestroy observer on every new view lifecycle, so a
 * binding is dropped together with the view it came from.
 */
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Base of the Fragment binding delegates: holds the binding, which is dropped when the
 * fragment's view is destroyed.
 */
abstract class FragmentDelegate<T : ViewBinding>(
    fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    protected var viewBinding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observed with the fragment as owner, so the watch ends when the fragment is
                // destroyed; the null owner that is emitted while no view exists is skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            destroyed()
                        }
                    })
                }
            }
        })
    }

    private fun destroyed() {
        viewBinding = null
    }
}
