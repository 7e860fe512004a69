/*
 * Reads a flag through decodeText, so quoted and bare JSON values are compared as the same text,
 * and always writes a plain JSON boolean.
 */
package com.quavario.tokuplay.data.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The feed sends flags as "1"/"0", 1/0 or true/false; "1", 1 and true read as true.
 */
object BooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("tokuplay.Boolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean {
        val text = decoder.decodeText()
        // Only "1" matches exactly, while "true" matches in any case. Anything else, such as "0",
        // "yes" or "2", reads as false rather than failing.
        return text == "1" || text.equals("true", ignoreCase = true)
    }

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeBoolean(value)
}
