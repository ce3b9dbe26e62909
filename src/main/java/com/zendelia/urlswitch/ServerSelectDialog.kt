package com.zendelia.urlswitch

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

/**
 * Lists the servers the app can talk to and stores the one picked. RequestAgent reads the stored
 * base URL (getSelectedUrl); with none stored the app uses BuildConfig.BASE_URL.
 */
open class ServerSelectDialog(activity: Activity, private val urls: ArrayList<String>) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(context)
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, urls)
        list.setOnItemClickListener { _, _, position, _ ->
            setSelectedUrl(context, urls[position])
            dismiss()
            onClickItem()
        }
        // the current server heads the list (the app's theme gives dialogs no title bar)
        val title = TextView(context).apply { text = "Server: " + (getSelectedUrl(context) ?: "default"); setPadding(40, 32, 40, 16) }
        setContentView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(title); addView(list) })
    }

    /** Runs after a server was picked and stored. */
    open fun onClickItem() {}

    companion object {
        private const val PREFS = "server_select"
        private const val KEY_URL = "base_url"

        /** The stored base URL, or null when none was picked. */
        @JvmStatic
        fun getSelectedUrl(context: Context): String? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_URL, null)

        @JvmStatic
        fun setSelectedUrl(context: Context, url: String?) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_URL, url).commit()
        }
    }
}
