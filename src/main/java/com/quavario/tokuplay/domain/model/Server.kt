/*
 * Serializable model of one playback server: its Source list, label, live flag, drm, key, ref and
 * subtitles, with id, live and subs decoded through custom serializers.
 */
package com.quavario.tokuplay.domain.model

import com.quavario.tokuplay.data.serialization.BooleanSerializer
import com.quavario.tokuplay.data.serialization.CommaListSerializer
import com.quavario.tokuplay.data.serialization.IntegerSerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default so missing fields still decode; only label is mutable.
 */
@Serializable
data class Server(
    @Serializable(with = IntegerSerializer::class)
    val id: Int = 0,
    val sources: List<Source> = emptyList(),
    var label: String = "",
    @Serializable(with = BooleanSerializer::class)
    val live: Boolean = false,
    val drm: String = "",
    val key: String = "",
    val ref: String = "",
    @Serializable(with = CommaListSerializer::class)
    val subs: List<String> = emptyList()
)
