/*
 * Keeps calendars, events and reminders in three tables of an in-memory SQLite database; each call
 * checks a calendar permission, then maps the uri's first segment to a table and a trailing id to
 * an _id condition.
 */
package com.zendelia.funlife.start

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/**
 * The start's calendar provider (authority com.android.calendar), as a phone has one: calendars,
 * events and reminders in SQLite, each row with its _id; an insert answers the row's uri. Reading
 * takes READ_CALENDAR, writing WRITE_CALENDAR, as the system's provider asks.
 */
class PhoneCalendar : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // In memory only: rows vanish with the process, unlike the system provider, which stores
        // them on disk.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, account_name TEXT, account_type TEXT, " +
            "calendar_displayName TEXT, visible INTEGER, calendar_color INTEGER, calendar_access_level INTEGER, sync_events INTEGER, " +
            "calendar_timezone TEXT, ownerAccount TEXT, canOrganizerRespond INTEGER)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT, description TEXT, " +
            "dtstart INTEGER, dtend INTEGER, hasAlarm INTEGER, eventTimezone TEXT)")
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, minutes INTEGER, method INTEGER)")
        return true
    }

    /** The table a uri names, and the row where it ends in an id. */
    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Triple<String, String?, Array<out String>?> {
        val table = uri.pathSegments.firstOrNull()?.takeIf { it in setOf("calendars", "events", "reminders") }
            ?: throw IllegalArgumentException("Unknown URL $uri")
        val id = uri.pathSegments.getOrNull(1) ?: return Triple(table, selection, args)
        return Triple(table, listOfNotNull("_id = ?", selection?.let { "($it)" }).joinToString(" AND "), arrayOf(id) + (args ?: emptyArray()))
    }

    private fun need(permission: String) {
        if (context!!.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Permission Denial: requires $permission")
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        need(Manifest.permission.READ_CALENDAR)
        val (table, sel, args) = where(uri, selection, selectionArgs)
        return db.query(table, projection, sel, args, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        need(Manifest.permission.WRITE_CALENDAR)
        val (table) = where(uri, null, null)
        val id = db.insert(table, null, values)
        return if (id < 0) null else ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/$table"), id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        need(Manifest.permission.WRITE_CALENDAR)
        val (table, sel, args) = where(uri, selection, selectionArgs)
        return db.update(table, values, sel, args)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        need(Manifest.permission.WRITE_CALENDAR)
        val (table, sel, args) = where(uri, selection, selectionArgs)
        return db.delete(table, sel, args)
    }

    override fun getType(uri: Uri): String? = null
}
