/*
 * Watches the battery broadcast while registered and keeps a baseline percentage. Once the charge
 * falls by batteryDecrease points below that baseline, it calls getTableAd with the activity and
 * lowers the baseline to the new level. The caller pairs register and unregister with the
 * activity's lifecycle.
 */
package com.zendelia.funlife.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.appcompat.app.AppCompatActivity
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.utils.ext.getTableAd

/**
 * Shows the main page's interstitial each time the battery has dropped by the splash answer's
 * percentage (Settings.AdConfiguration.batteryDecrease) since the last one.
 */
class BatteryListener(private val activity: Activity) {
    /**
     * -1 means no reading yet. Any rise while charging raises the baseline, so a drop is always
     * counted from the highest level seen since the last trigger.
     */
    private var baseLevel = -1

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            if (level < 0 || scale <= 0) return
            // Scales the level to 0..100: a level of 45 on a scale of 50 gives 90.
            val percent = level * 100 / scale
            val decrease = Settings.AdConfiguration.batteryDecrease
            if (baseLevel < 0 || percent > baseLevel) {
                baseLevel = percent
            } else if (decrease > 0 && baseLevel - percent >= decrease) {
                baseLevel = percent
                (activity as? AppCompatActivity)?.let { getTableAd(it, 301) }
            }
        }
    }

    fun register() {
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once and
        // sets the first baseline.
        activity.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    fun unregister() {
        // Android throws if this receiver is not registered, so call it only after register.
        activity.unregisterReceiver(receiver)
    }
}
