/*
 * Converts between offset timestamps in JSON and LocalDateTime values, using the device's current
 * zone from ZoneId.systemDefault() in both directions.
 */
package com.quavario.tokuplay.data.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * ISO-8601 dates with an offset ("2024-05-01T10:00:00+07:00"), read into the device's local time.
 */
object DateSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("tokuplay.Date", PrimitiveKind.STRING)

    /**
     * The instant is kept and the local time changes: a value at +07:00 read on a device set to
     * UTC comes out seven hours earlier. Text without an offset throws DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime =
        OffsetDateTime.parse(decoder.decodeString())
            .atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

    /**
     * Writes the offset that the device's zone has at that local time, so a value read and written
     * back on the same device keeps its instant.
     */
    override fun serialize(encoder: Encoder, value: LocalDateTime) =
        encoder.encodeString(
            value.atZone(ZoneId.systemDefault()).toOffsetDateTime()
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        )
}
