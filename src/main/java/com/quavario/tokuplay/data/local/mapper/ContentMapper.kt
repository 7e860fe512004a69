/*
 * Turns a stored content row into the domain Content model. It decodes the JSON-encoded detail map
 * and related id list, optionally renames detail keys, resizes the thumbnail, and derives the year
 * and localized info.
 */
package com.quavario.tokuplay.data.local.mapper

import android.content.Context
import com.quavario.tokuplay.data.local.entity.ContentEntity
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.util.formatInfo
import com.quavario.tokuplay.ui.util.resizeThumbnail
import kotlinx.serialization.json.Json

fun ContentEntity.toContent(
    context: Context,
    json: Json,
    replacements: HashMap<String, String>? = null,
    newThumbnailSize: String = "s180",
): Content {
    // detailInfo must be a JSON object of string values; malformed JSON or non-string values make
    // decoding throw.
    val detail = json.decodeFromString<HashMap<String, String>>(detailInfo)
    // Rename detail keys that have an entry in the replacement map
    val detailInfo2 =
        replacements?.let { replaceMap ->
            detail
                .mapKeys { (key, _) ->
                    replaceMap.entries.find { key == it.key }?.value ?: key
                }
        } ?: detail
    return Content(
        id = id,
        labels = labels.split(Regex("\\s*,\\s*")),
        url = url,
        title = title,
        thumbnail = thumbnail.resizeThumbnail(newThumbnailSize),
        poster = poster,
        date = date,
        rating = rating,
        year = date.year.toString(),
        info = info,
        extraInfo = extraInfo,
        localizeInfo = context.formatInfo(info),
        description = description,
        detailInfo = HashMap<String, String>(detailInfo2),
        relatedIds = json.decodeFromString(relatedIds),
        isMovie = isMovie,
        isSortByNewest = isSortByNewest,
    )
}
