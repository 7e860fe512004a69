/*
 * Describes one serializable content group: display text, an enable flag, labels, a target, a
 * limit, and lists of picks, Direct and Content entries.
 */
package com.quavario.tokuplay.domain.model

import com.quavario.tokuplay.data.serialization.BooleanSerializer
import com.quavario.tokuplay.data.serialization.IntegerSerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding fills absent keys; type, enable and limit use
 * custom serializers.
 */
@Serializable
data class Group(
    @Serializable(with = IntegerSerializer::class)
    val type: Int = 0,
    val title: String = "",
    val description: String = "",
    @Serializable(with = BooleanSerializer::class)
    val enable: Boolean = true,
    val labels: List<String> = emptyList(),
    val target: String = "",
    @Serializable(with = IntegerSerializer::class)
    val limit: Int = 8,
    val picks: List<String> = emptyList(),
    val directs: List<Direct> = emptyList(),
    val contents: List<Content> = emptyList()
)
