/*
 * Downloads a paged JSON feed with OkHttp and turns each usable entry into a ContentEntity.
 * fetchPage first checks connectivity and, when the KEY_STC flag is set, isPrivateDnsOff(). It
 * then walks pages of 150 by recursing into itself, adding entries to the caller's list, and
 * writes the feed's version and total to SharedPreferences only after the last page. A later call
 * whose stored version and total still match skips the walk and runs one fetchFeed label query
 * instead. Failures come back as Int codes: 0 no network, 1 DNS check, 2 I/O, 3 non-success HTTP,
 * 4 JSON.
 */
package com.quavario.tokuplay.data.source.network

import android.content.Context
import android.content.SharedPreferences

import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.source.local.entity.ContentEntity
import com.quavario.tokuplay.data.source.network.util.getFlag
import com.quavario.tokuplay.data.source.network.util.getStringOrDefault
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.util.getBooleanPref
import com.quavario.tokuplay.domain.util.getIntPref
import com.quavario.tokuplay.domain.util.getStringPref
import com.quavario.tokuplay.domain.util.isNetworkAvailable
import com.quavario.tokuplay.domain.util.isPrivateDnsOff
import com.quavario.tokuplay.domain.util.putPrefAndApply
import com.quavario.tokuplay.library.util.NetworkUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.OkHttpClient

import org.json.JSONException
import org.json.JSONObject

/**
 * When true, requests are refused unless isPrivateDnsOff() holds.
 */
private const val KEY_STC = "stc"

/**
 * API key formatted into every request URL.
 */
private const val KEY_KEC = "kec"

/**
 * Feed version; compared with KEY_LAST_FETURE to decide whether a full walk is needed.
 */
private const val KEY_RFS = "rfs"

private const val KEY_LAST_FETURE = "rct"

/**
 * Holds a Gson-encoded JSON array of label names used for the short path.
 */
private const val KEY_LAST_TOTAL_UPDATE = "ltu"

private const val KEY_LAST_TOTAL = "ctt"

// page size of a single feed request
private const val NUMBER_OF_POST = 150

/**
 * Keeps no state of its own beyond what it reads and writes in prefs.
 */
class ContentFetcher(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val client: OkHttpClient
) {

    /**
     * The list is filled in place and returned on success; on a failure mid-walk it keeps whatever
     * earlier pages added.
     */
    fun fetchPage(
        start: Int,
        list: ArrayList<ContentEntity>
    ): Result<List<ContentEntity>, Int> {
        if (!context.isNetworkAvailable()) {
            return Result.Failure(0)
        }
        if (prefs.getBooleanPref(KEY_STC) && !context.isPrivateDnsOff()) {
            return Result.Failure(1)
        }

        try {
            val apiKey = prefs.getStringPref(KEY_KEC)
            val url = context.getString(R.string.app_api_page, apiKey, start)

            val response = NetworkUtil.requestGet(client, url)
            if (!response.isSuccessful) {
                return Result.Failure(3)
            }
            try {
                val json = JSONObject(response.body.string()).getJSONObject("feed")

                // The escaped dollar signs make the keys literally openSearch$totalResults and $t.
                val total = json.getJSONObject("openSearch\$totalResults").getInt("\$t")
                val version = prefs.getIntPref(KEY_RFS)

                // nothing changed since the last full fetch: only reload the stored labels
                if (version == prefs.getIntPref(KEY_LAST_FETURE) &&
                    total == prefs.getIntPref(KEY_LAST_TOTAL)) {
                    // Gson gives null for a null or empty input string, hence the empty-list
                    // fallback.
                    val labels = Gson().fromJson<ArrayList<String>>(
                        prefs.getStringPref(KEY_LAST_TOTAL_UPDATE),
                        object : TypeToken<ArrayList<String>>() {}.type) ?: arrayListOf()
                    val join = StringBuilder()
                    // Example: labels ["a","b"] become "label:a|label:b".
                    labels.forEachIndexed { index, item ->
                        join.append((if (index == 0) "" else "|") + "label:$item")
                    }
                    // With no stored labels nothing is requested and an empty success is returned.
                    return if (join.isNotEmpty()) {
                        fetchFeed(
                            context.getString(
                                R.string.app_api_labels,
                                apiKey,
                                join,
                                1
                            )
                        )
                    } else {
                        Result.Success(emptyList())
                    }
                }

                // getJSONArray throws when a page has no entry array, which surfaces as
                // Failure(4).
                val entries = json.getJSONArray("entry")
                val count = entries.length()

                for (i in 0 until count) {
                    val entry = entries.getJSONObject(i)

                    val content = entry.getJSONObject("content").getString("\$t")
                    // Entries with an empty content body are dropped before parsing, so they never
                    // reach the list.
                    if (content.isEmpty()) {
                        continue
                    }
                    val content1 = parseContentEntity(entry)
                    if (content1 != null) {
                        list.add(content1)
                    }
                }

                // Example: total 320 requests starts 0, 150 and 300; 450 is not below 320, so the
                // walk stops after three pages. Recursion depth grows with total divided by 150.
                val nextStart = start + NUMBER_OF_POST
                return if (nextStart < total) {
                    fetchPage(nextStart, list)
                } else {
                    // Markers are saved only after a complete walk, so an interrupted walk forces
                    // a full walk again next time.
                    prefs.putPrefAndApply(KEY_LAST_FETURE, version)
                    prefs.putPrefAndApply(KEY_LAST_TOTAL, total)

                    Result.Success(list)
                }
            } catch (_: JSONException) {
                return Result.Failure(4)
            }
        } catch (_: IOException) {
            return Result.Failure(2)
        }
    }

    /**
     * Runs one request with no paging, no prefs access and a fresh list; codes 2, 3 and 4 mean the
     * same as in fetchPage.
     */
    fun fetchFeed(
        url: String
    ): Result<List<ContentEntity>, Int> {
        try {
            val response = NetworkUtil.requestGet(client, url)
            if (!response.isSuccessful) {
                return Result.Failure(3)
            }
            try {
                val json = JSONObject(response.body.string()).getJSONObject("feed")
                val entries = json.getJSONArray("entry")
                val count = entries.length()

                val list = arrayListOf<ContentEntity>()
                for (i in 0 until count) {
                    val entry = entries.getJSONObject(i)

                    val content = entry.getJSONObject("content").getString("\$t")
                    if (content.isEmpty()) {
                        continue
                    }
                    val item = parseContentEntity(entry)
                    if (item != null) {
                        list.add(item)
                    }
                }

                return Result.Success(list)
            } catch (_: JSONException) {
                return Result.Failure(4)
            }
        } catch (_: IOException) {
            return Result.Failure(2)
        }
    }

    companion object {

        /**
         * Any JSONException from a missing required field turns the whole entry into null, and
         * callers skip it.
         */
        private fun parseContentEntity(jsonObject: JSONObject) = try {
            // parse category
            val jArrayLabels = jsonObject.getJSONArray("category")
            val labels = (0 until jArrayLabels.length())
                .map { jArrayLabels.getJSONObject(it).getString("term") }

            // parse id
            val id = jsonObject.getJSONObject("id").getString("\$t")
            // Example: an id ending ".post-987" becomes "987".
            val channelId = id.substring(id.indexOf("post-")).replace("post-", "")

            val jsonArrayLink = jsonObject.getJSONArray("link")
            val linkObjects = (0 until jsonArrayLink.length())
                .map { jsonArrayLink.getJSONObject(it) }

            // Uses the href of the first link whose rel is alternate, otherwise an empty string.
            val thisLink = linkObjects
                .find { it.getString("rel") == "alternate" }?.getString("href").orEmpty()

            val contentString = jsonObject.getJSONObject("content").getString("\$t")

            // The content body is itself a JSON document, so it is parsed a second time.
            val contentDetail = JSONObject(contentString)

            // relatedList is optional; it is later stored as a JSON array string such as
            // ["x","y"].
            val trendingIds = if (contentDetail.has("relatedList")) {
                val trendingIdsJson = contentDetail.getJSONArray("relatedList")
                (0 until trendingIdsJson.length())
                    .map { trendingIdsJson.getString(it) }
            } else {
                emptyList()
            }

            val title = contentDetail.getStringOrDefault("title", "")
            val thumb = contentDetail.getStringOrDefault("thumb", "")
            val poster = contentDetail.getStringOrDefault("poster", "")
            // Parsing through a ParsePosition returns null instead of throwing on a bad or empty
            // aired value, so the date falls back to the current time.
            val date = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZZZZZZ",
                Locale.getDefault()
            ).parse(contentDetail.getStringOrDefault("aired", ""), ParsePosition(0)) ?: Date()
            val info = contentDetail.getStringOrDefault("info", "")
            val extraInfo = contentDetail.getStringOrDefault("extraInfo", "")
            val description = contentDetail.getStringOrDefault("description", "")
            // infoList is required; without it getJSONObject throws and the entry is discarded.
            val detailInfo = contentDetail.getJSONObject("infoList").toString()

            // Passed positionally into the isMovie field of ContentEntity.
            val isContainDriveId = contentDetail.has("servers")
            val isDisableDownload = contentDetail.getFlag("disableDownload")
            val isForceDownload = contentDetail.getFlag("forceDownload")
            val isSortByNewest = contentDetail.getFlag("sortNewest")
            val relatedIds = Gson().toJson(trendingIds)

            // Labels are joined with " , ", space padded around each comma.
            ContentEntity(
                channelId,
                labels.joinToString(" , "),
                thisLink,
                title,
                thumb,
                poster,
                date,
                info,
                extraInfo,
                description,
                detailInfo,
                isContainDriveId,
                isDisableDownload,
                isForceDownload,
                isSortByNewest,
                relatedIds
            )
        } catch (_: JSONException) {
            null
        }
    }
}
