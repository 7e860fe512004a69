/*
 * One subtitle file. When nothing is given, the defaults are Indonesian and SubRip.
 */
package com.quavario.tokuplay.library.model

data class Subtitle (
    val url: String = "",
    val language: String = "id",
    val mimeType: String = "application/x-subrip"
)
