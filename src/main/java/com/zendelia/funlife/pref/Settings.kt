package com.zendelia.funlife.pref

/**
 * App settings kept across launches (see [Preference]).
 */
object Settings {

    object Channel {
        /** Channel code from the splash answer or the channel request. */
        var openInstallCode: String by Preference("channel_open_install_code", "")
        var oaid: String by Preference("channel_oaid", "")
    }

    object AppState {
        /** True until the first splash has been handled. */
        var firstOpen: Boolean by Preference("app_first_open", true)
        /** Personalised ads switch of the settings screen. */
        var AD_PERSONALISE: Boolean by Preference("app_ad_personalise", true)
    }

    object AdConfiguration {
        /** Milliseconds after which an interstitial may be shown. */
        var triggerTime: Long by Preference("ad_trigger_time", 0L)
        /** Battery drop (percent) that triggers an interstitial. */
        var batteryDecrease: Int by Preference("ad_battery_decrease", 0)
        /** Milliseconds between two interstitials. */
        var installCycleInterval: Long by Preference("ad_install_cycle_interval", 0L)
        /** Interstitials shown so far. */
        var tableShowCount: Int by Preference("ad_table_show_count", 0)
    }
}
