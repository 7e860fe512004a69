package com.quavario.tokuplay.domain.util

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import java.net.InetAddress

/**
 * Extension functions for [SharedPreferences] to provide a more concise
 * API for accessing application settings.
 *
 * These functions wrap common preference operations such as checking for existence,
 * retrieving specific types (Int, String, Long, Boolean) with fixed default values,
 * and mapping a null string to an empty one.
 */

fun SharedPreferences.getBooleanPref(key: String): Boolean =
    getBoolean(key, false)

fun SharedPreferences.getIntPref(key: String): Int =
    getInt(key, 0)

fun SharedPreferences.getLongPref(key: String): Long =
    getLong(key, 0L)

fun SharedPreferences.getStringPref(key: String): String {
    // getString is nullable from Kotlin, so the elvis guards a stored null; a missing key already
    // returns the default.
    return getString(key, "") ?: ""
}

fun SharedPreferences.hasPref(key: String): Boolean =
    contains(key)

/**
 * Extension function to check if the device has an active internet connection.
 * It uses network capabilities from Android M onwards and the active network info
 * on older versions. When neither reports a connection, it falls back to resolving
 * a well-known host name.
 */
@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Only Wi-Fi and cellular transports count here; any other transport falls through to the host
    // lookup below.
    val hasConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
        activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    } else {
        val networkInfo = cm.activeNetworkInfo
        networkInfo != null && networkInfo.isConnected
    }
    if (hasConnection) return true
    return try {
        // This is a blocking DNS lookup; any exception it throws, such as an unknown host, yields
        // false.
        val address = InetAddress.getByName("google.com")
        address.toString() != ""
    } catch (e: Exception) {
        false
    }
}

/**
 * Returns false only when the active network reports that Private DNS is in use
 * (Android P and above); otherwise returns true.
 */
fun Context.isPrivateDnsOff(): Boolean = run {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Below P there is no Private DNS query, so both older branches report it as off.
    when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> true
        Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> true
        else -> cm.getLinkProperties(cm.activeNetwork)?.isPrivateDnsActive != true
    }
}

/**
 * Extension functions for [SharedPreferences.Editor] and [SharedPreferences] to store
 * a value of varying type.
 *
 * The input value is type-checked and passed to the matching put method
 * (Int, String, Boolean, or Long); values of other types are ignored.
 */
fun SharedPreferences.Editor.putPrefValue(key: String, value: Any?) {
    // Null and other types are skipped; the caller must still commit or apply the editor.
    when (value) {
        is Int -> putInt(key, value)
        is String -> putString(key, value)
        is Boolean -> putBoolean(key, value)
        is Long -> putLong(key, value)
    }
}

fun SharedPreferences.putPrefAndApply(key: String, value: Any?) {
    // This apply is the Kotlin scope function; the trailing apply() writes the edit
    // asynchronously.
    edit().apply {
        when (value) {
            is Int -> putInt(key, value)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Long -> putLong(key, value)
        }
    }.apply()
}
