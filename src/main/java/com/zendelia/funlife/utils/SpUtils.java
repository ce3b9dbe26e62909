/*
 * Wraps one private SharedPreferences file. setValue and getValue each pick the typed
 * SharedPreferences call from the runtime class of the value or of the default. Writes go through
 * apply, so reads in the same process see them at once while the disk write happens in the
 * background.
 */
package com.zendelia.funlife.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * One SharedPreferences file; values are stored and read by the type of the value or default.
 */
public class SpUtils {

    private final SharedPreferences sp;

    public SpUtils(Context context, String fileName) {
        // The application context is used so that an instance does not keep an Activity alive.
        sp = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // A null value deletes the key instead of storing anything, so getValue then returns its
        // default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Any other type, String and Double included, is stored as its toString text and can
            // be read back only with a String default.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defValue) {
        // An absent key returns defValue unchanged, even when defValue is null.
        if (!sp.contains(key)) return defValue;
        Object value;
        // The branch is chosen by defValue's class, so the stored value must be of the same type;
        // SharedPreferences throws ClassCastException when it is not.
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Set) {
            value = sp.getStringSet(key, (Set<String>) defValue);
        } else {
            value = sp.getString(key, (String) defValue);
        }
        return (T) value;
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
