/*
 * Declares the app's screen destinations as a closed set of kotlinx-serializable route types:
 * objects stand for screens without arguments, and data classes carry the values a screen needs.
 */
package com.quavario.tokuplay.ui.screen.main

import kotlinx.serialization.Serializable

sealed interface Route {
    @Serializable
    data object Splash : Route

    @Serializable
    data class Update(val version: String, val url: String) : Route

    @Serializable
    data object Home : Route

    @Serializable
    data class Browse(val categoryIndex: Int = 0, val groupIndex: Int = 0, val label: String = "") : Route

    @Serializable
    data object Search : Route

    @Serializable
    data object Settings : Route

    @Serializable
    data class Detail(val contentId: String) : Route

    @Serializable
    data class Report(val contentTitle: String = "") : Route

    /**
     * Every field has a default, so Download() builds with isMovie false, empty id and title, and
     * episodeId -1.
     */
    @Serializable
    data class Download(
        val isMovie: Boolean = false,
        val contentId: String = "",
        val contentTitle: String = "",
        val episodeId: Int = -1,
    ) : Route

    @Serializable
    data class Player(
        val isMovie: Boolean = false,
        val contentId: String = "",
        val contentTitle: String = "",
        val episodeId: Int = -1,
        val servers: String = "",
    ) : Route
}
