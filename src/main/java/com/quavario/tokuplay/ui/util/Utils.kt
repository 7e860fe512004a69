package com.quavario.tokuplay.ui.util

import android.content.Context
import android.util.Base64
import com.quavario.tokuplay.R

private val sizeSegment = Regex("/(s\\d+[^/]*|w\\d+-h\\d+[^/]*)/")

/**
 * Swaps the size segment of an image address ("/s320/") for the given one ("s180").
 */
fun resizeUrl(url: String, size: String): String = url.replaceFirst(sizeSegment, "/$size/")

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
    val seconds = coerceAtLeast(0) / 1000
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/**
 * "0a1b" → [0x0a, 0x1b]: a hex string (two digits a byte) read into bytes.
 */
fun String.hex(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()

/**
 * Base64url without padding, as a ClearKey licence writes its "k" and "kid".
 */
fun ByteArray.base64(): String =
    Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
