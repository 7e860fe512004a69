/*
 * A Gson-mapped history record; each field is bound to its JSON key by @SerializedName, and
 * position and duration are longs.
 */
package com.quavario.tokuplay.data.repository.migration

import com.google.gson.annotations.SerializedName
import java.util.Date

internal data class OldHistory(
    @SerializedName("date")
    val date: Date,
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("position")
    val position: Long,
    @SerializedName("duration")
    val duration: Long
)
