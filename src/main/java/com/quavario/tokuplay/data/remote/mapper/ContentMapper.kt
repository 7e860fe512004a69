/*
 * Turns remote feed DTOs into a stored ContentEntity and into domain episodes and servers.
 * toContentEntity decodes the entry's embedded JSON body and stores its lists as JSON text.
 * toEpisodes and toServers both decrypt every source URL and subtitle, then pass the servers to
 * assignServerNames. That step keeps and orders the servers by the svo id list and labels them
 * from trn. toEpisodes also derives a short label, a skip range and an aired-time text for each
 * episode.
 */
package com.quavario.tokuplay.data.remote.mapper

import android.content.Context
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.local.entity.ContentEntity
import com.quavario.tokuplay.data.remote.dto.BodyDto
import com.quavario.tokuplay.data.remote.dto.EntryDto
import com.quavario.tokuplay.data.remote.dto.EpisodeDto
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.domain.model.Source
import com.quavario.tokuplay.domain.util.decryptCipherText
import com.quavario.tokuplay.domain.util.parseTime
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun EntryDto.toContentEntity(json: Json): ContentEntity {
    // content.t is itself a JSON document that supplies every field below except id, category and
    // link; decoding throws if it does not fit BodyDto.
    val bodyDto = json.decodeFromString(BodyDto.serializer(), content.t)
    // Keeps the text from the first "post-" and then strips every "post-", so "blog-1.post-987"
    // gives "987"; without the marker, indexOf is -1 and substring throws.
    val id = id.t.substring(id.t.indexOf("post-")).replace("post-", "")
    val category = category.joinToString(" , ") { it.name }
    // Only the link whose rel is "alternate" is used; with none, the stored link is empty.
    val link = link.find { it.rel == "alternate" }?.href ?: ""
    val title = bodyDto.title
    val thumb = bodyDto.thumb
    val poster = bodyDto.poster
    val aired = bodyDto.date
    val rating = bodyDto.rating
    val extraInfo = bodyDto.extraInfo
    val desc = bodyDto.description
    val info = bodyDto.info
    val infoList = json.encodeToString(bodyDto.infoList)
    val relatedList = json.encodeToString(bodyDto.relatedList)
    val hasServers = bodyDto.servers.isNotEmpty()

    return ContentEntity(
        id,
        category,
        link,
        title,
        thumb,
        poster,
        aired,
        info,
        extraInfo,
        desc,
        infoList,
        hasServers,
        isSortByNewest = bodyDto.sortNewest,
        relatedIds = relatedList,
        rating = rating
    )
}

fun BodyDto.toEpisodes(
    context: Context,
    svo: List<String>,
    trn: HashMap<String, String>
): ArrayList<Episode> {
    val episodes = ArrayList<Episode>(episodeList.size)

    episodeList.forEachIndexed { index: Int, it: EpisodeDto ->
        val title = it.title
        // Ordered replacements shorten the title: "Episode 12" gives "12" and "Special 3" gives
        // "SP3". "Special " is replaced before "Special" so the space is dropped.
        val alt = title
            .replace("Episode ", "")
            .replace("Extra", "EX")
            .replace("Special ", "SP")
            .replace("Special", "SP")
            .replace("Spesial ", "SP")
            .replace("Spesial", "SP")
            .replace("Gekijou ", "")
            .replace("Director's Cut Edition", "DC")

        val servers = ArrayList<Server>().apply {
            it.servers.forEach { server ->
                val sources = ArrayList<Source>().apply {
                    // When decryptCipherText returns null, the URL becomes an empty string rather
                    // than being dropped, so the source count is unchanged.
                    server.sources.forEach { source ->
                        val str =
                            context.decryptCipherText(source.url) ?: ""
                        add(source.copy(url = str))
                    }
                }
                val subs = ArrayList<String>().apply {
                    server.subs.forEach { sub ->
                        val str = context.decryptCipherText(sub) ?: ""
                        add(str)
                    }
                }
                add(server.copy(sources = sources, subs = subs))
            }
        }.assignServerNames(svo, trn)

        val skipStartEndStr = it.op
        val skipTime = skipStartEndStr.isNotEmpty()
        // A non-empty op splits at the first dash: "01:30-03:00" gives "01:30" and "03:00"; with
        // no dash, both are the whole value.
        val skipStart =
            if (skipTime) skipStartEndStr.substringBefore("-") else ""
        val skipEnd =
            if (skipTime) skipStartEndStr.substring(skipStartEndStr.indexOf("-") + 1) else ""
        // A date 90 seconds ago has min = 1 and gives "1" plus the minutes-ago text, and one 10
        // days ago gives weeks = 1. From 4 weeks on, the date is printed as "dd MMM yyyy" in the
        // default locale, and a null date gives an empty string.
        val timeStr = it.date?.let { timeStart ->
            val timeDiff = LocalDateTime.now()
            val sec = ChronoUnit.SECONDS.between(timeStart, timeDiff)
            val min = ChronoUnit.MINUTES.between(timeStart, timeDiff)
            val hour = ChronoUnit.HOURS.between(timeStart, timeDiff)
            val day = ChronoUnit.DAYS.between(timeStart, timeDiff)
            val weak = ChronoUnit.WEEKS.between(timeStart, timeDiff)
            val month = ChronoUnit.MONTHS.between(timeStart, timeDiff)
            val year = ChronoUnit.YEARS.between(timeStart, timeDiff)
            val pattern = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())
            // A future date has negative seconds and so lands in the just-now branch.
            if (sec < 5) {
                context.getString(R.string.text_just_now)
            } else if (sec < 60) {
                "$sec ${context.getString(R.string.text_seconds_ago)}"
            } else if (min < 60) {
                "$min ${context.getString(R.string.text_minutes_ago)}"
            } else if (hour < 24) {
                "$hour ${context.getString(R.string.text_hours_ago)}"
            } else if (day < 7) {
                "$day ${context.getString(R.string.text_days_ago)}"
            } else if (weak < 4) {
                "$weak ${context.getString(R.string.text_weeks_ago)}"
            } else if (month < 12) {
                timeStart.format(pattern)
            } else {
                timeStart.format(pattern)
            }
        } ?: ""

        episodes.add(
            Episode(
                index,
                title,
                alt,
                timeStr,
                servers,
                it.dur,
                skipStart.parseTime(),
                skipEnd.parseTime(),
                it.info,
                0f,
                false
            )
        )
    }
    return episodes
}

fun BodyDto.toServers(
    context: Context,
    svo: List<String>,
    trn: HashMap<String, String>
): ArrayList<Server> {
    // Applies the same per-source and per-subtitle decryption as toEpisodes, but to the body's
    // top-level server list.
    return ArrayList<Server>().apply {
        servers.forEach { server ->
            val sources = ArrayList<Source>().apply {
                server.sources.forEach { source ->
                    val str = context.decryptCipherText(source.url) ?: ""
                    add(source.copy(url = str))
                }
            }
            val subs = ArrayList<String>().apply {
                server.subs.forEach { sub ->
                    val str = context.decryptCipherText(sub) ?: ""
                    add(str)
                }
            }
            add(server.copy(sources = sources, subs = subs))
        }
    }.assignServerNames(svo, trn)
}

// Orders the servers by the ids in svo and labels them from the trn translations
fun ArrayList<Server>.assignServerNames(
    svo: List<String>,
    trn: HashMap<String, String>
): ArrayList<Server> {
    val oldList = ArrayList<Server>()
    // Each svo entry must parse as an Int or toInt throws. Servers whose id is not in svo are
    // dropped, and a repeated svo id adds the matching servers again.
    svo.forEach { svo ->
        val key = svo.toInt()
        forEach {
            if (it.id == key) {
                oldList.add(it)
            }
        }
    }
    val servers = ArrayList<Server>()
    var counter = 1
    var label = ""
    // With translations "A", "A", "B", the second becomes "A 2". counter is never reset, so "A",
    // "B", "B" yields "A", "B", "B 3".
    oldList.forEachIndexed { i: Int, sv: Server ->
        val lbl = sv.label
        val newLbl = lbl.ifEmpty { "Server ${i + 1}" }

        val id = "#SV${sv.id}"
        // With no entry for "#SV<id>", the lookup yields the key itself, which contains "#" and
        // takes the fallback.
        val translatedLabel = trn.entries.find { it.key == id }?.value ?: id
        if (translatedLabel.contains("#")) {
            // The fallback is the server's own label, or "Server n" with n its 1-based position
            // after filtering; labels are set on the input list's own Server objects.
            sv.label = newLbl
        } else {
            if (label == translatedLabel) {
                sv.label = "$translatedLabel ${counter}"
            } else {
                sv.label = translatedLabel
                counter++
            }
            label = translatedLabel
        }
        servers.add(sv)
    }
    return servers
}
