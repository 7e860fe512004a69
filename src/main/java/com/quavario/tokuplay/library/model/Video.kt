/*
 * Describes a playable stream: URL, quality, request headers, extension (default mp4) and optional
 * range-keyed segments.
 */
package com.quavario.tokuplay.library.model

data class Video(
    val url: String = "",
    val quality: String = "",
    val headers: Map<String, String>? = null,
    val extension: String = "mp4",
    val size: String = "",
    val segments: Map<LongRange, String>? = null
)
