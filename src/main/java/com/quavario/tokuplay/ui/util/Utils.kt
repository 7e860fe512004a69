/*
 * Small helpers for the screens. An image address gets a new size segment, millisecond and byte
 * counts become short text, and the activity's orientation and system bars follow a setting. An
 * empty list gets a random face. Key bytes pass between hex text and unpadded Base64url. Hex is
 * read two digits to a byte: "ff" gives 255, stored as the signed byte -1, and a character that is
 * not hex throws. The functions keep no state apart from the two private constant tables, so they
 * may be called in any order.
 */
package com.quavario.tokuplay.ui.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import android.util.Base64
import com.quavario.tokuplay.R

/**
 * Matches the first segment between two slashes that starts with s and digits, or with w digits -h
 * digits, together with whatever follows it up to the next slash. For "/w640-h360-p/" and size
 * "s180" the result is "/s180/", so the "-p" suffix goes too. A size segment at the very end of
 * the address has no trailing slash and is not matched, and the address is then returned
 * unchanged.
 */
private val sizeSegment = Regex("/(s\\d+[^/]*|w\\d+-h\\d+[^/]*)/")

/**
 * Swaps the size segment of an image address ("/s320/") for the given one ("s180").
 */
fun resizeUrl(url: String, size: String): String = url.replaceFirst(sizeSegment, "/$size/")

/**
 * The size is used as a replacement string, so a $ or backslash in it would be read as a group
 * reference.
 */
fun String.resizeThumbnail(size: String): String = resizeUrl(this, size)

/**
 * "12:05 / 24:00": the watched position against the whole duration.
 */
fun formatDuration(context: Context, position: Long, duration: Long): String =
    context.getString(R.string.text_duration, position.formatDuration(), duration.formatDuration())

/**
 * Milliseconds as "m:ss", or "h:mm:ss" from an hour on.
 */
fun Long.formatDuration(): String {
    // Negative values count as zero and leftover milliseconds are dropped. For example, 3_725_999
    // ms is 3725 s, which gives h 1, m 2, s 5 and so "1:02:05". 65_000 ms gives "1:05", because
    // minutes are padded only when hours are shown.
    val seconds = coerceAtLeast(0) / 1000
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/**
 * A byte count for people: "0 B", "512 KB", "1.5 MB", "2.0 GB".
 */
fun formatSize(bytes: Long): String = when {
    bytes < 1024 -> "$bytes B"
    // Whole kilobytes by integer division, so 1536 bytes shows as "1 KB", not 1.5. A negative
    // count falls into the branch above, as "-5 B".
    bytes < 1024 * 1024 -> "${bytes / 1024} KB"
    // From here on there is one decimal, formatted in the default locale, which may use a comma.
    // For example, 1_572_864 bytes shows as "1.5 MB".
    bytes < 1024L * 1024 * 1024 -> "%.1f MB".format(bytes / (1024.0 * 1024))
    else -> "%.1f GB".format(bytes / (1024.0 * 1024 * 1024))
}

/**
 * The orientation setting: 0 rotates freely, 1 portrait, 2 landscape.
 */
fun setActivityOrientation(activity: Activity, orientation: Int) {
    // Any value other than 1 or 2, negatives included, falls to full user rotation.
    activity.requestedOrientation = when (orientation) {
        1 -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        2 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else -> ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }
}

/**
 * Shows or hides the status and navigation bars; hidden bars come back with a swipe.
 */
fun Activity.showSystemUi(show: Boolean) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (show) {
        controller.show(WindowInsetsCompat.Type.systemBars())
    } else {
        // The swipe behaviour is set before hiding. Showing the bars again does not reset it.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}

/**
 * A face is drawn again on each call, so two calls may return different faces.
 */
private val emptyTexts = listOf("(・_・)", "(¬_¬)", "(╥_╥)", "(o_O)", "(>_<)", "¯\\_(ツ)_/¯")

/**
 * A face for an empty screen, picked at random.
 */
fun createEmptyText(): String = emptyTexts.random()

/**
 * "0a1b" → [0x0a, 0x1b]: a hex string (two digits a byte) read into bytes.
 */
fun String.hex(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()

/**
 * Base64url without padding, as a ClearKey licence writes its "k" and "kid".
 */
fun ByteArray.base64(): String =
    Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
