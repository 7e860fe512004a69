package com.quavario.tokuplay.ui.screen.detail

import com.quavario.tokuplay.domain.model.Server

/** Ranks the first server's sources: 2 if 1080p is offered, 1 if 720p, otherwise 0. */
fun qualityRank(servers: List<Server>): Int {
    if (servers.isEmpty()) return 0
    // Only the first server counts; later servers never change the rank.
    val qualities = servers.first().sources.map { it.quality }
    return when {
        "1080p" in qualities -> 2
        "720p" in qualities -> 1
        else -> 0
    }
}
