/*
 * Turns one comma-separated string into a list of trimmed items and joins a list back the same
 * way, so the list travels as a single JSON string.
 */
package com.quavario.tokuplay.data.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A list sent as one comma-separated string, "a,b" for ["a", "b"]; an empty string is no items.
 */
object CommaListSerializer : KSerializer<List<String>> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("tokuplay.CommaList", PrimitiveKind.STRING)

    /**
     * Spaces around items are trimmed and blank items dropped: " a, ,b " gives ["a", "b"].
     */
    override fun deserialize(decoder: Decoder): List<String> =
        decoder.decodeString().split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Items are joined without spaces, and an item that itself contains a comma reads back as two
     * items.
     */
    override fun serialize(encoder: Encoder, value: List<String>) =
        encoder.encodeString(value.joinToString(","))
}
