package com.zendelia.urlswitch

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * Lists the servers the app can talk to and stores the one picked. RequestAgent reads the stored
 * base URL (getSelectedUrl); with none stored the app uses BuildConfig.BASE_URL.
 */
open class ServerSelectDialog(activity: Activity, private val urls: ArrayList<String>) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("Server: " + (getSelectedUrl(context) ?: "default"))
        val list = ListView(context)
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, urls)
        list.setOnItemClickListener { _, _, position, _ ->
            setSelectedUrl(context, urls[position])
            dismiss()
            onClickItem()
        }
        setContentView(list)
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
