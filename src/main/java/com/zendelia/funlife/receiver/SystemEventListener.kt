package com.zendelia.funlife.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zendelia.funlife.net.ClickRecordUtil

/**
 * Base of the listeners MainActivity registers for invalid users: each records, as a "leave"
 * event, the system broadcasts of its actions while registered.
 */
abstract class SystemEventListener(private val context: Context, private vararg val actions: String) {
    private var registered = false
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let { ClickRecordUtil.leave(it.substringAfterLast('.')) }
        }
    }

    fun register() {
        if (registered) return
        context.registerReceiver(receiver, IntentFilter().apply { actions.forEach { addAction(it) } })
        registered = true
    }

    fun unregister() {
        if (!registered) return
        context.unregisterReceiver(receiver)
        registered = false
    }
}

/** Home and recent-apps keys (the system dialogs closing). */
class ApplicationListener(context: Context) :
    SystemEventListener(context, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

/** Screen off, on and unlocked. */
class ScreenListener(context: Context) :
    SystemEventListener(context, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT)

/** Charger plugged in or out, battery low. */
class BatteryListener(context: Context) :
    SystemEventListener(context, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED, Intent.ACTION_BATTERY_LOW)
