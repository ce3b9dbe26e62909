/*
 * While registered, listens for package installs and asks getTableAd for an interstitial on the
 * activity, skipping installs that arrive sooner than installCycleInterval after the last shown
 * one. register and unregister must be called in pairs.
 */
package com.zendelia.funlife.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.utils.ext.getTableAd

/**
 * Shows the main page's interstitial when an app is installed, at most once per the splash
 * answer's interval (Settings.AdConfiguration.installCycleInterval).
 */
class ApplicationListener(private val activity: Activity) {
    private var lastShown = 0L

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val now = System.currentTimeMillis()
            // lastShown starts at 0, so the first install passes unless the interval exceeds the
            // epoch time, and an interval of 0 lets every install through. lastShown is updated
            // even when the activity is not an AppCompatActivity and nothing is shown.
            if (now - lastShown >= Settings.AdConfiguration.installCycleInterval) {
                lastShown = now
                (activity as? AppCompatActivity)?.let { getTableAd(it, 301) }
            }
        }
    }

    fun register() {
        // Install broadcasts carry a package: URI, so the filter needs this scheme in order to
        // match them.
        activity.registerReceiver(receiver, IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply {
            addDataScheme("package")
        })
    }

    fun unregister() {
        activity.unregisterReceiver(receiver)
    }
}
