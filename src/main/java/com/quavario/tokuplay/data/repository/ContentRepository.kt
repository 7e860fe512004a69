package com.quavario.tokuplay.data.repository

import android.content.Context
import com.quavario.tokuplay.data.local.dao.ContentDao
import com.quavario.tokuplay.data.local.entity.ContentEntity
import com.quavario.tokuplay.data.local.mapper.toContent
import com.quavario.tokuplay.data.remote.ApiService
import com.quavario.tokuplay.data.remote.mapper.assignServerNames
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.Group
import com.quavario.tokuplay.domain.model.History
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.util.Opener
import com.quavario.tokuplay.domain.util.withoutId
import com.quavario.tokuplay.ui.util.formatDuration
import com.quavario.tokuplay.ui.util.resizeUrl
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class ContentRepository(
    val context: Context,
    val contentDao: ContentDao,
    val apiService: ApiService,
    val json: Json
) {

    suspend fun load(
        contentId: String,
        isSortByNewest: Boolean,
        limit: Int,
        labels: List<String>
    ): Result<Boolean> = withContext(Dispatchers.IO) {

        when (val result = apiService.fetchPage(
            order = contentId,
            isSortByNewest = isSortByNewest,
            limit = limit,
            labels = labels
        )) {
            is Result.Success -> {
                val entities = result.data
                // Pruning runs only when the fetched page holds more than 100 entries, so a short
                // or empty response never deletes stored rows. A large page replaces the local
                // set: any stored id absent from it is removed before inserting.
                if (entities.size > 100) {
                    val timeIds = entities.map { it.id }
                    val allIds = contentDao.getAllIds()
                    val deleteIds = allIds.filter { !timeIds.contains(it) }
                    if (deleteIds.isNotEmpty()) {
                        contentDao.remove(deleteIds)
                    }
                }
                // An empty page skips the insert but still reports success.
                if (entities.isNotEmpty()) {
                    contentDao.insertAll(entities)
                }
                Result.Success(true)
            }

            is Result.Failure -> Result.Failure(result.errorId)
            is Result.Loading -> Result.Loading(result.progress)
        }
    }

    suspend fun updateContent(content: Content) {
        withContext(Dispatchers.IO) {
            // Labels are stored joined by " , ", and detailInfo and relatedIds as JSON strings. A
            // missing date is stored as the current time.
            contentDao.insert(
                ContentEntity(
                    id = content.id,
                    labels = content.labels.joinToString(" , "),
                    url = content.url,
                    title = content.title,
                    thumbnail = content.thumbnail,
                    poster = content.poster,
                    date = content.date ?: LocalDateTime.now(),
                    info = content.info,
                    extraInfo = content.extraInfo,
                    description = content.description,
                    detailInfo = json.encodeToString(content.detailInfo),
                    isMovie = content.isMovie,
                    isSortByNewest = content.isSortByNewest,
                    relatedIds = json.encodeToString(content.relatedIds),
                    rating = content.rating
                )
            )
        }
    }

    suspend fun searchContent(query: String): List<Content> = withContext(Dispatchers.IO) {
        contentDao.search(query).map { it.toContent(context, json) }
    }

    fun resolveGroup(
        group: Group,
        isCondensed: Boolean,
        populars: List<String>,
        svo: List<String>,
        trn: HashMap<String, String>,
        tags: List<String>,
        histories: List<History>,
    ): List<Content> {
        return when (group.order) {
            "#DIR" -> {
                // Each source url and subtitle is decrypted. A failed decrypt becomes an empty
                // string, so lists keep their length and order.
                val list = group.recommendations.map { item ->
                    val mappedServers = item.servers.map { server ->
                        val sources = server.sources.map { src ->
                            src.copy(url = Opener.decryptCipherText(context, src.url) ?: "")
                        }
                        val subs = server.subs.map { sub ->
                            Opener.decryptCipherText(context, sub) ?: ""
                        }
                        server.copy(sources = sources, subs = subs)
                    }
                    Content(
                        id = item.title,
                        title = item.title,
                        thumbnail = resizeUrl(item.thumbnail, "s180"),
                        description = item.description,
                        servers = assignServerNames(mappedServers, svo, trn),
                    )
                }
                list
            }

            "#TAG" -> {
                val list = tags.map { tag ->
                    Content(title = tag)
                }
                list
            }

            "#HIS" -> {
                // History entries whose content is no longer stored are dropped rather than shown
                // empty.
                val list = histories.mapNotNull { history ->
                    val content = findContent(history.contentId)
                    val pos = history.position
                    val dur = history.duration
                    // Progress as a percentage in float, e.g. position 30000 and duration 120000
                    // give 25.0. A zero duration yields Infinity, or NaN when position is also
                    // zero.
                    val progress = ((pos * 100f) / dur.toFloat())
                    content?.copy(
                        date = history.date,
                        title = if (content.isMovie) content.localizeInfo else history.title,
                        info = formatDuration(context, pos, dur),
                        progress = progress
                    )
                }.withoutId()
                // The group limit applies only in condensed mode, and the full list is returned
                // otherwise.
                if (isCondensed) list.take(group.limit) else list
            }

            "#POP" -> {
                val list = populars.mapNotNull { contentDao.getById(it)?.toContent(context, json) }
                if (isCondensed) list.take(group.limit) else list
            }

            "#PIC" -> {
                val list = group.contentIds.mapNotNull { contentId ->
                    contentDao.getById(contentId)?.toContent(context, json)
                }
                if (isCondensed) list.take(group.limit) else list
            }

            else -> {
                val selectedLabels = group.labels
                when {
                    // Exactly two labels query by the pair. Otherwise, a group type of 7 or more
                    // gives an empty list, and the first label is used for the rest, so labels
                    // must be non-empty here or indexing throws.
                    selectedLabels.size == 2 -> {
                        val entities = if (isCondensed) {
                            contentDao.getByLabels(
                                selectedLabels[0],
                                selectedLabels[1],
                                group.limit
                            )
                        } else {
                            contentDao.getByLabels(selectedLabels[0], selectedLabels[1])
                        }
                        entities.map { it.toContent(context, json) }
                    }

                    group.type >= 7 -> emptyList()
                    else -> {
                        val entities = if (isCondensed) {
                            contentDao.getByLabel(selectedLabels[0], group.limit)
                        } else {
                            contentDao.getByLabel(selectedLabels[0])
                        }
                        // Only this single-label path passes trn into the mapping.
                        entities.map { it.toContent(context, json, trn) }
                    }
                }
            }
        }
    }

    suspend fun getPopularNumber(contentId: String, popularIds: List<String>): Int =
        withContext(Dispatchers.IO) {
            val index = popularIds.indexOf(contentId)
            // Rank is 1-based, so the first id gives 1, and -1 means not popular.
            if (index >= 0) index + 1 else -1
        }

    suspend fun getRelatedContent(content: Content): List<Content>
    = withContext(Dispatchers.IO) {
        // Explicit related ids take priority. Without them, labels containing "@" act as tags, and
        // their matches are merged newest first. A match found under several tags can appear more
        // than once.
        if (content.relatedIds.isNotEmpty()) {
            content.relatedIds.mapNotNull { id -> contentDao.getById(id)?.toContent(context, json) }
        } else {
            val tags = content.labels.filter { it.contains("@") }
            if (tags.isNotEmpty()) {
                tags.flatMap { tag -> contentDao.getByLabel(tag).map { it.toContent(context, json) } }
                    .withoutId(content.id).sortedByDescending { it.date }
            } else {
                emptyList()
            }
        }
    }

    private fun findContent(contentId: String): Content? {
        val entity = contentDao.getById(contentId) ?: return null
        return entity.toContent(context, json, null, "s180")
    }
}
