/*
 * Pairs each screen-off broadcast with the next unlock. The off time is stored, and at unlock
 * getTableAd runs if at least triggerTime milliseconds have passed. The caller must call register
 * before unregister, tied to the activity's lifecycle.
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
 * Shows the main page's interstitial when the user unlocks the phone after the screen was off for
 * at least the splash answer's time (Settings.AdConfiguration.triggerTime).
 */
class ScreenListener(private val activity: Activity) {
    /**
     * 0 means no screen-off has been seen since the last unlock.
     */
    private var screenOffAt = 0L

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> screenOffAt = System.currentTimeMillis()
                Intent.ACTION_USER_PRESENT -> {
                    // Screen off at t = 100000 ms and unlocked at 190000 with triggerTime 60000:
                    // 90000 ≥ 60000, so getTableAd runs.
                    if (screenOffAt > 0 &&
                        System.currentTimeMillis() - screenOffAt >= Settings.AdConfiguration.triggerTime
                    ) {
                        (activity as? AppCompatActivity)?.let { getTableAd(it, 301) }
                    }
                    // Cleared on every unlock, so an unlock without a recorded screen-off never
                    // triggers.
                    screenOffAt = 0L
                }
            }
        }
    }

    fun register() {
        activity.registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        })
    }

    fun unregister() {
        activity.unregisterReceiver(receiver)
    }
}
