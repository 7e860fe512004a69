package com.quavario.tokuplay.data.remote

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.remote.mapper.toContentEntity
import com.quavario.tokuplay.data.local.entity.ContentEntity
import com.quavario.tokuplay.data.remote.dto.PageDto
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.util.isNetworkAvailable
import com.quavario.tokuplay.domain.util.isWifiConnected
import com.quavario.tokuplay.library.util.NetworkUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import java.io.IOException

/**
 * Fetches a labelled feed from a remote API over OkHttp in pages of 150 entries, turns entries
 * that have content into ContentEntity objects, and keeps the last synced page and feed total in
 * DataStore so that an unchanged feed only has its given labels queried.
 */
class ApiService(
    private val context: Context,
    val client: OkHttpClient,
    private val json: Json,
    private val dataStore: DataStore<Preferences>,
) {
    companion object {
        /**
         * Both keys are read in fetch before a sync and written in get only after the final page,
         * so they always describe the last completed walk.
         */
        private val currentPageKey = intPreferencesKey("rct")
        private val totalPagesKey = intPreferencesKey("ctt")
    }

    suspend fun fetch(
        labelId: String,
        isWifiOnly: Boolean,
        currentPage: Int,
        labels: List<String>,
    ): Result<List<ContentEntity>> {
        // A missing key reads as 0, so on the first run the shortcut branch in get is taken only
        // if currentPage is 0 and the feed reports a total of 0.
        val previousPage = dataStore.data.map { pref -> pref[currentPageKey] ?: 0 }.first()
        val previousPageTotal = dataStore.data.map { pref -> pref[totalPagesKey] ?: 0 }.first()

        // Starts the walk at the 1-based index 1 with an empty list that every recursive call
        // fills.
        return get(
            labelId,
            isWifiOnly,
            currentPage,
            previousPage,
            previousPageTotal,
            labels,
            ArrayList(),
            1
        )
    }

    /**
     * Calls itself once per page and passes the same fetchedPages list along, so each page's
     * entries are added to a single shared result.
     */
    suspend fun get(
        labelId: String,
        isWifiOnly: Boolean,
        currentPage: Int,
        previousPage: Int,
        previousPageTotal: Int,
        labels: List<String>,
        fetchedPages: ArrayList<ContentEntity>,
        startIndex: Int
    ): Result<List<ContentEntity>> {
        // These checks run before every page, so a connection lost partway through returns a
        // failure and the entries gathered so far are dropped.
        if (!context.isNetworkAvailable()) {
            return Result.Failure(0)
        }
        if (isWifiOnly && !context.isWifiConnected()) {
            return Result.Failure(1)
        }

        try {
            // The URL comes from a string resource formatted with the label id and the start index
            // of the page.
            val request = context.getString(R.string.app_api_page, labelId, startIndex)
            val response = NetworkUtil.requestGet(client, request)

            if (!response.isSuccessful) {
                return Result.Failure(3)
            }

            val json = this.json.decodeFromString<PageDto>(response.body.string())
            val entries = json.feed.entry
            val pageTotal = json.feed.total.t

            // Unchanged since the last stored sync: only query the given labels
            if (currentPage == previousPage && previousPageTotal == pageTotal) {
                // Labels are joined with "|", so ["a", "b"] gives "label:a|label:b"; an empty list
                // leaves the text empty, and the result is an empty success.
                var labelText = ""

                labels.forEachIndexed { index, s ->
                    labelText += if (index == 0) "" else "|"
                    labelText += "label:$s"
                }

                if (labelText.isNotEmpty()) {
                    val labelRequest = context.getString(
                        R.string.app_api_labels,
                        labelId,
                        labelText,
                        1
                    )
                    // Any exception from fetchEntries is caught by the handlers below.
                    return fetchEntries(labelRequest)
                }

                return Result.Success(listOf())
            }

            // Entries with empty content text are skipped.
            entries.forEach { entry ->
                if (entry.content.t.isNotEmpty()) {
                    fetchedPages.add(entry.toContentEntity(this.json))
                }
            }

            // Pages are 150 entries long and startIndex is 1-based. For a total of 400, requests
            // start at 1, 151 and 301, and 301 + 150 is above 400, so recursion stops there.
            if (startIndex + 150 <= pageTotal) {
                return get(
                    labelId,
                    isWifiOnly,
                    currentPage,
                    previousPage,
                    previousPageTotal,
                    labels,
                    fetchedPages,
                    startIndex + 150
                )
            }

            // Written only once the last page is reached, so an interrupted walk leaves the old
            // values and the next fetch walks every page again.
            dataStore.edit { preference ->
                preference[currentPageKey] = currentPage
                preference[totalPagesKey] = pageTotal
            }

            return Result.Success(fetchedPages)
        } catch (e: IOException) {
            e.printStackTrace()
            return Result.Failure(2)
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.Failure(4)
        }
    }

    /**
     * Makes one request with no network checks and no try block, so errors reach the caller; like
     * get, it keeps only entries with content.
     */
    fun fetchEntries(request: String): Result<List<ContentEntity>> {
        val response = NetworkUtil.requestGet(client, request)

        if (!response.isSuccessful) {
            return Result.Failure(3)
        }

        val list: MutableList<ContentEntity> = mutableListOf()
        val pageDto = this.json.decodeFromString<PageDto>(response.body.string())

        pageDto.feed.entry.forEach { entry ->
            if (entry.content.t.isNotEmpty()) {
                list.add(entry.toContentEntity(this.json))
            }
        }

        return Result.Success(list)
    }
}
