/*
 * Converts LocalDateTime to and from epoch milliseconds in the device's current default zone, and
 * passes null through in both directions. The zone is read on every call, so a value read back
 * after a zone change shows a shifted local time.
 */
package com.quavario.tokuplay.data.local

import androidx.room.TypeConverter

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

object DateConverter {

  @TypeConverter
  @JvmStatic
  fun toEpochMillis(time: LocalDateTime?) =
    time?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()

  @TypeConverter
  @JvmStatic
  fun fromEpochMillis(time: Long?) =
    if (time != null) LocalDateTime.ofInstant(
      Instant.ofEpochMilli(time),
      ZoneId.systemDefault()
    ) else null
}
