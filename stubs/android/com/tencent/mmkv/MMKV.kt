/*
 * Values live in one SharedPreferences file; defaultMMKV gives null before initialize, where MMKV
 * throws, and initialize returns nothing instead of the root directory.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

/**
 * Stand-in for Tencent's MMKV, whose native library is built for Android devices only: the members
 * the app calls, each value kept for real in the app's SharedPreferences.
 */
class MMKV private constructor(private val prefs: SharedPreferences) {

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    companion object {
        private var defaultInstance: MMKV? = null

        @JvmStatic
        fun initialize(context: Context) {
            defaultInstance = MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
        }

        /**
         * Null before initialize.
         */
        @JvmStatic
        fun defaultMMKV(): MMKV? = defaultInstance
    }
}
