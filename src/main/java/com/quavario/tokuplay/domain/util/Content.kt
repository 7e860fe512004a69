/*
 * Small helpers on Context, String and List<Content>: network type, feed label translation, time
 * parsing, and filtering and sorting by id and date.
 */
package com.quavario.tokuplay.domain.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content

/**
 * True when the active network runs over Wi-Fi.
 */
fun Context.isWifiConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, gives false.
    return cm.getNetworkCapabilities(cm.activeNetwork)
        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}

/**
 * Localises the info line that the feed sends in Indonesian; any other text is kept as it is.
 */
fun Context.formatInfo(info: String): String = when (info) {
    "Sedang Tayang" -> getString(R.string.group_ongoing)
    "Update Terbaru" -> getString(R.string.group_latest)
    "Semua" -> getString(R.string.text_all)
    "Rekomendasi" -> getString(R.string.group_recommendation)
    "Toku Lain" -> getString(R.string.group_another)
    "Lainnya" -> getString(R.string.group_other)
    else -> info
}

/**
 * "mm:ss" or "hh:mm:ss" in milliseconds; an empty or unreadable time gives -1.
 */
fun String.parseTime(): Long {
    // A part that is not a whole number makes the whole call return -1 at once, through the return
    // inside map.
    val parts = trim().split(":").map { it.trim().toLongOrNull() ?: return -1 }
    if (parts.size !in 2..3) return -1
    // Each part multiplies the running total by 60: "1:02:03" gives ((1×60+2)×60+3)×1000 = 3723000
    // ms, and "12:30" gives 750000.
    return parts.fold(0L) { total, part -> total * 60 + part } * 1000
}

/**
 * The list without the item of this id.
 */
fun List<Content>.withoutId(id: String): List<Content> = filter { it.id != id }

/**
 * The list with one item per id, the first one kept.
 */
fun List<Content>.withoutId(): List<Content> = distinctBy { it.id }

/**
 * Newest first.
 */
fun List<Content>.sortContents(): List<Content> = sortedByDescending { it.date }
