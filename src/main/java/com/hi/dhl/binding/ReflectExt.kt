package com.hi.dhl.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.reflect.Method

/** The binding class's static inflate(LayoutInflater). */
fun <T> inflateMethod(classes: Class<T>): Method =
    classes.getMethod("inflate", LayoutInflater::class.java)

/** The binding class's static inflate(LayoutInflater, ViewGroup) (layouts with a merge root). */
fun <T> inflateMethodWithViewGroup(classes: Class<T>): Method =
    classes.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)

/** The binding class's static bind(View). */
fun <T> bindMethod(classes: Class<T>): Method =
    classes.getMethod("bind", View::class.java)
