/*
 * Reads ints through decodeText, which BooleanSerializer also uses. With JSON it takes the
 * element's primitive content, so "3" and 3 both give 3, while other formats read a string.
 */
package com.quavario.tokuplay.data.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a number sent either as a JSON number or as a numeric string ("3").
 */
object IntegerSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("tokuplay.Integer", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Int {
        // Spaces are trimmed first, so " 3 " gives 3; text that is not a whole number, such as
        // "3.5", throws NumberFormatException.
        return decoder.decodeText().trim().toInt()
    }

    /**
     * Always written as a bare number, even when it was read from a string.
     */
    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)
}

/**
 * The value as text, whether the JSON sends it quoted or bare ("1" or 1, "true" or true).
 */
internal fun Decoder.decodeText(): String =
    if (this is JsonDecoder) decodeJsonElement().jsonPrimitive.content else decodeString()
