package com.quavario.tokuplay.library.util

import java.text.DecimalFormat

/**
 * Formats a byte count as a human-readable size in B/KB/MB/GB/TB (base 1024).
 * eg : 1024 -> "1 KB"
 */
fun Long.fileSize(): String {
    // Zero and negative sizes give "0 KB", not "0 B".
    if (this <= 0) return "0 KB"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // This is floor(log base 1024 of the size): 1536 gives 1, so "1.5 KB", and 500 gives 0, so
    // "500 B".
    val digitGroups = (Math.log10(this.toDouble()) / Math.log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(this.toDouble() / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
}
