/*
 * Wraps one private SharedPreferences file in static helpers, so callers pass only a Context and a
 * key. Each call looks the file up again by its fixed name. Writes go through an editor and
 * apply(), which updates memory at once and saves to disk in the background, so a read right after
 * a put sees the new value. Reads return the caller's default when the key is absent.
 */
package com.alnolin.android.tools

import android.content.Context
import android.content.SharedPreferences

object PreferenceManager {
    /**
     * Every method shares this file name; changing it leaves previously stored values unreachable
     * through this object.
     */
    private val prefName = "alnolin-pref"

    fun putString(context: Context, key: String, value: String) {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putInt(context: Context, key: String, value: Int) {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putLong(context: Context, key: String, value: Long) {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun putBool(context: Context, key: String, value: Boolean) {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * Returns the stored string, or defaultValue if the key is absent; reading a key that was
     * stored as another type throws ClassCastException.
     */
    fun getString(context: Context, key: String, defaultValue: String): String? {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return preferences.getString(key, defaultValue)
    }

    fun getInt(context: Context, key: String, defaultValue: Int): Int {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return preferences.getInt(key, defaultValue)
    }

    fun getLong(context: Context, key: String, defaultValue: Long): Long {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return preferences.getLong(key, defaultValue)
    }

    fun getBool(context: Context, key: String, defaultValue: Boolean): Boolean {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return preferences.getBoolean(key, defaultValue)
    }

    /**
     * True whenever the key exists, whatever type or value is stored under it.
     */
    fun isContain(context: Context, key: String): Boolean {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        return preferences.contains(key)
    }

    fun remove(context: Context, key: String) {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * All removals go into one editor and one apply, so they are saved together; an empty array
     * changes nothing.
     */
    fun removes(context: Context, keys: Array<String>) {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        for (key in keys) {
            editor.remove(key)
        }
        editor.apply()
    }

    /**
     * Clears every key in this one preference file and leaves the app's other preference files
     * alone.
     */
    fun removeAll(context: Context) {
        val preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.clear()
        editor.apply()
    }
}
