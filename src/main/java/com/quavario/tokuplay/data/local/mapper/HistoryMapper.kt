/*
 * Copies each field of a stored history row one-to-one into the domain History model, with no
 * conversion or defaults.
 */
package com.quavario.tokuplay.data.local.mapper

import com.quavario.tokuplay.data.local.entity.HistoryEntity
import com.quavario.tokuplay.domain.model.History

fun HistoryEntity.toHistory(): History {
    return History(
        id = id,
        contentId = contentId,
        title = title,
        date = date,
        position = position,
        duration = duration,
    )
}
