/*
 * One audio track, given by URL, with an optional label and MIME type.
 */
package com.quavario.tokuplay.library.model

data class Audio(
    val url: String = "",
    val label: String? = null,
    val mimeType: String? = null,
)
