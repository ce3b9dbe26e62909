/*
 * Inflates every generated view binding class through reflection under Robolectric and reports all
 * failures together in one assertion. It finds the classes by locating ActivityMainBinding.class
 * on the test classpath and listing its directory. The classes therefore have to exist as files
 * rather than inside a jar.
 */
package com.zendelia.funlife

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every binding class inflates its layout: a layout that lacks a view its binding needs fails here. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // The app theme is applied so that layouts which use theme attributes resolve them as they
        // would in the app.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val dir = File(javaClass.classLoader!!.getResource("com/zendelia/funlife/databinding/ActivityMainBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // Guards against a scan that finds no bindings or only some of them, which would otherwise
        // let the test pass.
        assertTrue("bindings found: ${names.size}", names.size >= 77)
        // Reflection wraps exceptions thrown by inflate in InvocationTargetException, so the
        // report shows the cause when there is one.
        val failures = names.mapNotNull { name ->
            runCatching {
                val cls = Class.forName("com.zendelia.funlife.databinding.$name")
                val root = (cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)).let {
                    cls.getMethod("getRoot").invoke(it) as View
                }
                check(root.context != null)
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
