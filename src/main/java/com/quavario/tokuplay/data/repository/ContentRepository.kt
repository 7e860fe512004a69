/*
 * Keeps a local content store in step with a remote feed and turns stored rows and fetched posts
 * into Content, Episode and Server models. Bulk lists arrive through apiService.fetch in load and
 * are written to contentDao. The home-screen groups are then built from those rows by
 * resolveGroup, which picks its source by the group's target tag. Per-post details are fetched
 * over HTTP: requestEpisode and requestServer read a page's HTML, while loadServers, loadEpisodes
 * and getSingleContentDetail read a JSON post, and all five go through request, which checks
 * connectivity first and turns exceptions into numbered failures. Most suspend functions switch to
 * Dispatchers.IO, but resolveGroup and findContent do not, so they query contentDao on the
 * caller's thread.
 */
package com.quavario.tokuplay.data.repository

import android.content.Context
import com.quavario.tokuplay.data.local.dao.ContentDao
import com.quavario.tokuplay.data.local.entity.ContentEntity
import com.quavario.tokuplay.data.local.mapper.toContent
import com.quavario.tokuplay.data.remote.ApiService
import com.quavario.tokuplay.data.remote.dto.BodyDto
import com.quavario.tokuplay.data.remote.dto.EntryDto
import com.quavario.tokuplay.data.remote.dto.PostDto
import com.quavario.tokuplay.data.remote.mapper.assignServerNames
import com.quavario.tokuplay.data.remote.mapper.toContentEntity
import com.quavario.tokuplay.data.remote.mapper.toEpisodes
import com.quavario.tokuplay.data.remote.mapper.toServers
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.domain.model.Group
import com.quavario.tokuplay.domain.model.History
import com.quavario.tokuplay.domain.model.Require
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.domain.util.decryptCipherText
import com.quavario.tokuplay.domain.util.isNetworkAvailable
import com.quavario.tokuplay.domain.util.isWifiConnected
import com.quavario.tokuplay.domain.util.withoutId
import com.quavario.tokuplay.library.util.NetworkUtil
import com.quavario.tokuplay.ui.util.formatDuration
import com.quavario.tokuplay.ui.util.resizeUrl
import java.io.IOException
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.jsoup.Jsoup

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

        when (val result = apiService.fetch(
            labelId = contentId,
            isWifiOnly = isSortByNewest,
            currentPage = limit,
            labels = labels
        )) {
            is Result.Success -> {
                // A result of more than 100 entities is treated as a full list. Stored ids missing
                // from it are deleted before inserting, so with 150 fetched items any stored id
                // not among those 150 is removed. With 100 or fewer, nothing is deleted and rows
                // are only inserted.
                val entities = result.data
                if (entities.size > 100) {
                    val timeIds = entities.map { it.id }
                    val allIds = contentDao.getAllIds()
                    val deleteIds = allIds.filter { !timeIds.contains(it) }
                    if (deleteIds.isNotEmpty()) {
                        contentDao.remove(deleteIds)
                    }
                }
                // An empty success leaves the store untouched but still reports Success(true).
                if (entities.isNotEmpty()) {
                    contentDao.insertAll(entities)
                }
                Result.Success(true)
            }

            is Result.Failure -> Result.Failure(result.errorId)
            is Result.Loading -> Result.Loading(result.progress)
        }
    }

    /**
     * Converts a Content back into a row: labels are joined with " , ", a null date becomes the
     * current time, and detailInfo and relatedIds are stored as JSON strings.
     */
    suspend fun updateContent(content: Content) {
        withContext(Dispatchers.IO) {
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
        return when (group.target) {
            "#DIR" -> {
                // Items for "#DIR" are built straight from the group's directs, not from the
                // store, and use the title as id. Each source URL and subtitle that fails to
                // decrypt becomes an empty string rather than being dropped, so the counts of
                // sources and subs stay the same.
                val list = group.directs.map { item ->
                    val mappedServers = item.servers.map { server ->
                        val sources = server.sources.map { src ->
                            src.copy(url = context.decryptCipherText(src.url) ?: "")
                        }
                        val subs = server.subs.map { sub ->
                            context.decryptCipherText(sub) ?: ""
                        }
                        server.copy(sources = sources, subs = subs)
                    }
                    Content(
                        id = item.title,
                        title = item.title,
                        isDirect = true,
                        thumbnail = resizeUrl(item.thumbnail, "s180"),
                        description = item.description,
                        servers = ArrayList(mappedServers).assignServerNames(svo, trn),
                    )
                }
                list
            }

            "#TAG" -> {
                // Tags become title-only Content items with every other field left at its default.
                val list = tags.map { tag ->
                    Content(title = tag)
                }
                list
            }

            "#HIS" -> {
                // Histories whose content is no longer stored are dropped by mapNotNull. Progress
                // is position as a percentage of duration; for example, position 30 and duration
                // 120 give 25.0. Movies show their localizeInfo as the title, while others keep
                // the title saved in the history.
                val list = histories.mapNotNull { history ->
                    val content = findContent(history.contentId)
                    val pos = history.position
                    val dur = history.duration
                    val progress = ((pos * 100f) / dur.toFloat())
                    content?.copy(
                        date = history.date,
                        title = if (content.isMovie) content.localizeInfo else history.title,
                        info = formatDuration(context, pos, dur),
                        progress = progress
                    )
                }.withoutId()
                // In condensed mode only the first group.limit entries are kept, after the missing
                // ones have been dropped.
                if (isCondensed) list.take(group.limit) else list
            }

            "#POP" -> {
                // The popular order is kept, and ids with no stored row are skipped.
                val list = populars.mapNotNull { contentDao.getById(it)?.toContent(context, json) }
                if (isCondensed) list.take(group.limit) else list
            }

            "#PIC" -> {
                val list = group.picks.mapNotNull { contentId ->
                    contentDao.getById(contentId)?.toContent(context, json)
                }
                if (isCondensed) list.take(group.limit) else list
            }

            else -> {
                // Any other target reads rows by label. Exactly two labels query both labels
                // together. Otherwise, a type of 7 or above yields nothing, and a lower type uses
                // only the first label. Only that last branch passes trn on to toContent.
                val selectedLabels = group.labels
                when {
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
                        entities.map { it.toContent(context, json, trn) }
                    }
                }
            }
        }
    }

    suspend fun getPopularNumber(contentId: String, popularIds: List<String>): Int =
        withContext(Dispatchers.IO) {
            // Gives a 1-based rank: a content third in popularIds gives 3, and one not in the list
            // gives -1.
            val index = popularIds.indexOf(contentId)
            if (index >= 0) index + 1 else -1
        }

    suspend fun getRelatedContent(content: Content): List<Content>
    = withContext(Dispatchers.IO) {
        // Related items come from relatedIds in their given order when there are any, skipping ids
        // with no stored row. Otherwise they come from every label containing "@", merged across
        // those labels, with the content itself passed to withoutId, and sorted newest first.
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

    fun findContent(contentId: String): Content? {
        val entity = contentDao.getById(contentId) ?: return null
        // Uses the same "s180" size argument as the "#DIR" thumbnails, with no translations.
        return entity.toContent(context, json, null, "s180")
    }

    suspend fun getById(contentId: String, trn: HashMap<String, String>?): Content? =
        withContext(Dispatchers.IO) {
            contentDao.getById(contentId)?.toContent(context, json, trn)
        }

    /**
     * The episodes of a post from its page (the first `.post-body`): [episodes as JSON, info,
     * extraInfo]. Failure codes as in ApiService: 0 no network, 1 Wi-Fi required, 2 I/O error,
     * 3 unsuccessful HTTP status, 4 anything else.
     */
    suspend fun requestEpisode(
        url: String,
        wifiOnly: Boolean,
        svo: List<String>,
        trn: HashMap<String, String>
    ): Result<List<String>> = requestPage(url, wifiOnly) { body ->
        listOf(json.encodeToString(body.toEpisodes(context, svo, trn)), body.info, body.extraInfo)
    }

    /**
     * The servers of a movie post from its page: [servers as JSON, extraInfo].
     */
    suspend fun requestServer(
        url: String,
        wifiOnly: Boolean,
        svo: List<String>,
        trn: HashMap<String, String>
    ): Result<List<String>> = requestPage(url, wifiOnly) { body ->
        listOf(json.encodeToString(body.toServers(context, svo, trn)), body.extraInfo)
    }

    /**
     * Only the decoded body is used here; kec and unmeteredOnly go to requestPost as the URL key
     * and the Wi-Fi requirement.
     */
    suspend fun loadServers(
        contentId: String,
        kec: String,
        unmeteredOnly: Boolean,
        svo: List<String>,
        trn: HashMap<String, String>
    ): Result<List<Server>> = requestPost(contentId, kec, unmeteredOnly) { _, body ->
        body.toServers(context, svo, trn)
    }

    /**
     * A null translations map is replaced by an empty one before the episodes are mapped.
     */
    suspend fun loadEpisodes(contentId: String, require: Require): Result<List<Episode>> =
        requestPost(contentId, require.extraCode, require.staticFlag) { _, body ->
            body.toEpisodes(context, require.serverOptions, require.translations ?: hashMapOf())
        }

    /**
     * Only the entry is used, but requestPost still decodes the body, so a malformed body fails
     * this call too.
     */
    suspend fun getSingleContentDetail(
        contentId: String,
        kec: String,
        staticFlag: Boolean,
        svo: List<String>,
        trn: HashMap<String, String>
    ): Result<Content> = requestPost(contentId, kec, staticFlag) { entry, _ ->
        entry.toContentEntity(json).toContent(context, json, trn)
    }

    /**
     * Fetches url and decodes the text of the first `.post-body` element as BodyDto. The response
     * is closed by use however the block exits. A non-success status gives failure 3, and a page
     * without that element gives 4. A decode error thrown here is caught by request and also
     * becomes 4.
     */
    private suspend fun <T> requestPage(
        url: String,
        wifiOnly: Boolean,
        map: (BodyDto) -> T
    ): Result<T> = request(wifiOnly) {
        NetworkUtil.requestGet(apiService.client, url).use { response ->
            if (!response.isSuccessful) return@request Result.Failure(3)
            val text = Jsoup.parse(response.body.string()).selectFirst(".post-body")?.text()
                ?: return@request Result.Failure(4)
            Result.Success(map(json.decodeFromString(BodyDto.serializer(), text)))
        }
    }

    /**
     * One post from the feed (R.string.app_api_single).
     */
    private suspend fun <T> requestPost(
        contentId: String,
        kec: String,
        wifiOnly: Boolean,
        map: (EntryDto, BodyDto) -> T
    ): Result<T> = request(wifiOnly) {
        // The single-post URL is the string resource formatted with kec first and contentId
        // second.
        val url = context.getString(R.string.app_api_single, kec, contentId)
        NetworkUtil.requestGet(apiService.client, url).use { response ->
            if (!response.isSuccessful) return@request Result.Failure(3)
            // The post JSON carries the body as a string in entry.content.t, so the body is
            // decoded a second time from that string.
            val entry = json.decodeFromString(PostDto.serializer(), response.body.string()).entry
            Result.Success(map(entry, json.decodeFromString(BodyDto.serializer(), entry.content.t)))
        }
    }

    /**
     * The checks run in order, so a missing network gives 0 even when wifiOnly is set, and 1 is
     * returned only when Wi-Fi is required but absent. IOException is caught before the general
     * Exception, so I/O errors map to 2 and every other exception from block maps to 4.
     */
    private suspend fun <T> request(wifiOnly: Boolean, block: () -> Result<T>): Result<T> =
        withContext(Dispatchers.IO) {
            when {
                !context.isNetworkAvailable() -> Result.Failure(0)
                wifiOnly && !context.isWifiConnected() -> Result.Failure(1)
                else -> try {
                    block()
                } catch (e: IOException) {
                    Result.Failure(2)
                } catch (e: Exception) {
                    Result.Failure(4)
                }
            }
        }
}
