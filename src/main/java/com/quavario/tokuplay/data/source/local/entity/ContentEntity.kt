/*
 * Flat record of one parsed feed entry; ContentFetcher joins labels with " , ", stores relatedIds
 * as a Gson JSON array string, detailInfo as raw JSON text, and fills isMovie from whether the
 * entry has a servers key.
 */
package com.quavario.tokuplay.data.source.local.entity

import java.util.Date

data class ContentEntity(
    val id: String,
    // separated by ,
    val labels: String,

    val url: String,
    val title: String,

    val thumbnail: String,
    val poster: String,

    val date: Date,

    val info: String,
    val extraInfo: String,
    val description: String,
    val detailInfo: String,

    val isMovie: Boolean,
    val isDisableDownload: Boolean,
    val isForceDownload: Boolean,
    val isSortByNewest: Boolean,
    val relatedIds: String
)
