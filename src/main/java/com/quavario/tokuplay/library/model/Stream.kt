/*
 * One loaded result: media lists, an optional error code, and DRM strings, all empty by default.
 */
package com.quavario.tokuplay.library.model

data class Stream(
    val errorCode: String? = null,
    val videos: List<Video> = emptyList(),
    val audios: List<Audio> = emptyList(),
    val subtitles: List<Subtitle> = emptyList(),
    val drm: String = "",
    val drmLicense: String = "",
)
