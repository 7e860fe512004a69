/*
 * Converts stored entities into domain models. toContent parses the entity's JSON detail string
 * and runs each key through decodeKey with the "trn" preference. It also splits the
 * comma-separated labels, derives a year string from the date and deserializes the related ids
 * with Gson. toHistory copies the fields across one to one.
 */
package com.quavario.tokuplay.data.repository.mappers

import android.content.Context
import android.content.SharedPreferences
import com.quavario.tokuplay.data.source.local.entity.ContentEntity
import com.quavario.tokuplay.data.source.local.entity.HistoryEntity
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.History
import com.quavario.tokuplay.domain.util.decodeInfo
import com.quavario.tokuplay.domain.util.decodeKey
import com.quavario.tokuplay.domain.util.getStringPref
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

internal fun ContentEntity.toContent(context: Context, prefs: SharedPreferences): Content {
    // Only the keys are decoded; values stay as stored. If two keys decode to the same string, the
    // one iterated later overwrites the earlier. Malformed JSON yields a null map instead of an
    // exception.
    val detailMap = try {
        val map = HashMap<String, String>()
        val json = JSONObject(detailInfo)
        val keys = json.keys()
        // The preference is read once per call, before the key loop.
        val trn = prefs.getStringPref("trn")

        while (keys.hasNext()) {
            val key = keys.next()
            map[decodeKey(key, trn)] = json.getString(key)
        }

        map
    } catch (e: JSONException) {
        null
    }

    // Labels split on commas with any surrounding whitespace, so "a , b" becomes [a, b], and a
    // blank string yields one empty label. A null date gives the literal string "null" as the
    // year. Related ids fall back to an empty list when Gson returns null.
    return Content(
        id = id,
        labels = labels.split(regex = Regex("\\s*,\\s*")),
        url = url,
        title = title,
        thumbnail = thumbnail,
        poster = poster,
        date = date,
        year = if (date != null) {
            // Takes the calendar year of date in the default time zone, so a date in 2021 gives
            // "2021".
            Calendar.getInstance()
                .also { it.time = date }
                .get(Calendar.YEAR)
                .toString()
        } else "null",
        info = info,
        infoDecoded = decodeInfo(context, info),
        description = description,
        detailInfo = detailInfo,
        detailInfoDecoded = detailMap,
        isMovie = isMovie,
        isDisableDownload = isDisableDownload,
        isForceDownload = isForceDownload,
        isSortByNewest = isSortByNewest,
        relatedIds = Gson().fromJson(
            relatedIds,
            object : TypeToken<ArrayList<String>>() {}.type
        ) ?: arrayListOf()
    )
}

internal fun HistoryEntity.toHistory(): History {
    return History(
        id = id,
        contentId = contentId,
        title = title,
        date = date,
        position = position,
        duration = duration
    )
}
