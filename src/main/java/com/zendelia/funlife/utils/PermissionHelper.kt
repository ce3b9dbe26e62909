/*
 * Wraps the utilcode PermissionUtils request flow so callers supply a granted listener and a
 * denied listener, and the library's result is mapped to one of them. It also checks location
 * permission, checks whether any location provider is switched on, and opens the app's settings
 * screen.
 */
package com.zendelia.funlife.utils

import android.Manifest
import android.content.Context
import android.location.LocationManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils

/**
 * 简要描述：授权管理
 */
object PermissionHelper {
    interface OnPermissionGrantedListener {
        fun onPermissionGranted()
    }

    interface OnPermissionDeniedListener {
        fun onPermissionDenied()
    }

    fun requestCamera(listener: OnPermissionGrantedListener, deniedListener: OnPermissionDeniedListener) {
        // The camera, storage and location requests differ only in the name handed to request.
        request(listener, deniedListener, "CAMERA")
    }

    fun requestStorage(listener: OnPermissionGrantedListener, deniedListener: OnPermissionDeniedListener) {
        request(listener, deniedListener, "STORAGE")
    }

    fun requestLocation(listener: OnPermissionGrantedListener, deniedListener: OnPermissionDeniedListener) {
        request(listener, deniedListener, "LOCATION")
    }

    fun checkLocation(): Boolean {
        // True only when both fine and coarse location are granted.
        return PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun showAppDetailsSettings() {
        PermissionUtils.launchAppDetailsSettings()
    }

    fun isLocServiceEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either the GPS provider or the network provider being enabled counts as on. This says
        // nothing about whether the permission is granted.
        return gps || network
    }

    fun request(grantedListener: OnPermissionGrantedListener, deniedListener: OnPermissionDeniedListener, vararg permissions: String) {
        // The rationale handler always requests again, so that case re-prompts without showing the
        // user any explanation.
        PermissionUtils.permission(*permissions)
                .rationale { _, shouldRequest ->
                    shouldRequest.again(true)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        // The granted list is only logged. The listener receives no arguments.
                        LogUtils.d(permissionsGranted)
                        grantedListener.onPermissionGranted()
                    }

                    // Permanent and ordinary denials both reach the same deniedListener, and the
                    // two lists are only logged.
                    override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                        LogUtils.d(permissionsDeniedForever, permissionsDenied)
                        deniedListener.onPermissionDenied()
                    }
                })
                .request()
    }
}
