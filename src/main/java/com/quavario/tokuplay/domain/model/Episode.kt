/*
 * Serializable episode record holding servers, intro bounds, progress and a download flag, with a
 * default for each absent key.
 */
package com.quavario.tokuplay.domain.model

import kotlinx.serialization.Serializable

/**
 * Every field is var, so a decoded instance can be changed in place.
 */
@Serializable
data class Episode(
    var id: Int = -1,
    var title: String = "",
    var alt: String = "",
    var date: String = "",
    var servers: List<Server> = emptyList(),
    var duration: String = "",
    var introStart: Long = -1,
    var introEnd: Long = -1,
    var info: String = "",
    var progress: Float = 0f,
    var downloadable: Boolean = false
)
