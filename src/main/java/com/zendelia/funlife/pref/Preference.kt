/*
 * Kotlin property delegate backed by one shared SharedPreferences file: the stored type is picked
 * at run time, from default when reading and from value when writing.
 */
package com.zendelia.funlife.pref

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in the app's SharedPreferences under [name]; reads give [default] until a
 * value is written. Supports Int, Long, Boolean, Float and String.
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        private const val FILE_NAME = "app_settings"

        /**
         * Opened on first use through Utils.getApp(), so Utils must already hold the app before
         * any read or write.
         */
        private val prefs: SharedPreferences by lazy {
            Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }

        /** Removes every stored setting. */
        @JvmStatic
        fun clear() {
            prefs.edit().clear().apply()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // The type of default picks the getter, so Preference("k", 0) reads an Int; a null default
        // or any other type throws. A key saved under a different type makes SharedPreferences
        // throw ClassCastException.
        when (default) {
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            is String -> getString(name, default) ?: default
            else -> throw IllegalArgumentException("Unsupported preference type")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The inner apply is Kotlin's scope function on the editor, and the outer one is the
        // editor's own background save. A null value falls through to else and throws.
        prefs.edit().apply {
            when (value) {
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                is String -> putString(name, value)
                else -> throw IllegalArgumentException("Unsupported preference type")
            }
        }.apply()
    }
}
