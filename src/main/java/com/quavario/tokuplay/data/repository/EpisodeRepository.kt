/*
 * Loads episode and server lists for a content item on the IO dispatcher, either by id through an
 * API address built from a string resource or from a page at a given URL. Each of the four
 * functions runs the same gate first: no network or uninitialised UnityAds yields Failure(0), and
 * the "stc" preference combined with private DNS not being off yields Failure(1). A non-successful
 * HTTP response gives Failure(3), an IOException gives Failure(2), and a JSONException or a page
 * without a post body gives Failure(4). The id paths unwrap a JSON string nested under
 * entry.content.$t and return the parsed list directly, while the URL paths read JSON from the
 * page text and return a Bundle holding the list as a Gson string plus extra fields.
 */
package com.quavario.tokuplay.data.repository

import androidx.core.os.bundleOf
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.source.network.EpisodeFetcher
import com.quavario.tokuplay.data.source.network.util.getStringOrDefault
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.util.formatInfo
import com.quavario.tokuplay.domain.util.getBooleanPref
import com.quavario.tokuplay.domain.util.getStringPref
import com.quavario.tokuplay.domain.util.isNetworkAvailable
import com.quavario.tokuplay.domain.util.isPrivateDnsOff
import com.quavario.tokuplay.library.util.NetworkUtil
import com.google.gson.Gson
import com.unity3d.ads.UnityAds
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * Preferences, the Context and the HTTP client all come from the injected fetcher; episodes are
 * parsed through the fetcher instance, but servers through parseServers called on the
 * EpisodeFetcher type.
 */
class EpisodeRepository(private val fetcher: EpisodeFetcher) {
    /**
     * Returns Success wrapping whatever fetcher.parseEpisodes produces rather than a Bundle, so
     * callers get a different payload type than from episodeByUrl.
     */
    suspend fun episodeById(
        contentId: String
    ) = withContext(Dispatchers.IO) {
        val prefs = fetcher.prefs
        val context = fetcher.context

        // Checks run in this order, so an offline device reports 0 even when the private DNS
        // condition would also fail.
        if (!isNetworkAvailable(context)) {
            return@withContext Result.Failure(
                0
            )
        }

        if (!UnityAds.isInitialized()) {
            return@withContext Result.Failure(
                0
            )
        }

        // The private DNS check only applies when the "stc" boolean preference is set; with it
        // unset, any DNS setting passes.
        if (
            prefs.getBooleanPref("stc") &&
            !isPrivateDnsOff(context)
        ) {
            return@withContext Result.Failure(
                1
            )
        }

        return@withContext try {
            // The request address is the app_api_single string resource formatted with the "kec"
            // preference as the first argument and the content id as the second.
            val contentUrl = context.getString(
                R.string.app_api_single,
                prefs.getStringPref("kec"),
                contentId
            )
            val response = NetworkUtil.requestGet(
                fetcher.client,
                contentUrl
            )
            // Returning from inside the try skips JSON parsing; this reports an HTTP status
            // failure, kept apart from transport failures caught below as IOException.
            if (!response.isSuccessful) {
                return@withContext Result.Failure(
                    3
                )
            }

            val result = response.body.string()
            try {
                // The value at entry.content.$t is itself a JSON document held as a string, so it
                // is parsed a second time on the next step.
                val entryJson = JSONObject(result)
                    .getJSONObject("entry")
                    .getJSONObject("content")
                    .getString("\$t")

                // A missing episodeList key throws JSONException and ends as Failure(4), the same
                // as malformed outer JSON.
                val episodeListJSON = JSONObject(entryJson)
                    .getJSONArray("episodeList")
                val episodes = fetcher.parseEpisodes(episodeListJSON)

                Result.Success(episodes)
            } catch (_: JSONException) {
                Result.Failure(4)
            }
        } catch (_: IOException) {
            // An IOException from the request or from reading the body maps to Failure(2);
            // exception types other than IOException and JSONException propagate to the caller.
            Result.Failure(2)
        }
    }

    /**
     * Unlike episodeById, this does not read "kec"; the caller supplies the complete address.
     */
    suspend fun episodeByUrl(
        url: String
    ) = withContext(Dispatchers.IO) {
        val context = fetcher.context

        if (!isNetworkAvailable(context)) {
            return@withContext Result.Failure(
                0
            )
        }

        if (!UnityAds.isInitialized()) {
            return@withContext Result.Failure(
                0
            )
        }

        if (
            fetcher.prefs.getBooleanPref("stc") &&
            !isPrivateDnsOff(context)
        ) {
            return@withContext Result.Failure(
                1
            )
        }

        return@withContext try {
            val response = NetworkUtil.requestGet(
                fetcher.client,
                url
            )
            if (!response.isSuccessful) {
                return@withContext Result.Failure(
                    3
                )
            }

            // The JSON payload is embedded as text in the page's post body
            val document = Jsoup.parse(
                response.body.string()
            )
            // Only the first element with class post-body is used; if none exists the result is
            // Failure(4) without attempting any JSON parsing.
            val blogPostBody = document.select(
                ".post-body"
            ).firstOrNull() ?: return@withContext Result.Failure(4)

            try {
                // Jsoup's text() returns the element's text with markup stripped and whitespace
                // normalised, and that text must form one complete JSON object for parsing to
                // succeed.
                val jsonObject = JSONObject(
                    blogPostBody.text()
                )
                val episodeListJSON = jsonObject.getJSONArray(
                    "episodeList"
                )
                val episodes = fetcher.parseEpisodes(episodeListJSON)

                // The episode list goes into the Bundle as a Gson JSON string, so readers must
                // deserialise it; "info" is required and its absence throws JSONException, while
                // "extraInfo" falls back to an empty string.
                val data = bundleOf(
                    "episodes" to Gson().toJson(episodes),
                    "info" to formatInfo(
                        context,
                        jsonObject.getString("info")
                    ),
                    "extraInfo" to jsonObject.getStringOrDefault(
                        "extraInfo",
                        ""
                    )
                )

                Result.Success(data)
            } catch (_: JSONException) {
                Result.Failure(4)
            }
        } catch (_: IOException) {
            Result.Failure(2)
        }
    }

    /**
     * Uses the same gating and request as episodeById, but reads the servers array from the nested
     * JSON and parses it with the Context and preferences.
     */
    suspend fun serverById(
        contentId: String
    ) = withContext(Dispatchers.IO) {
        val prefs = fetcher.prefs
        val context = fetcher.context

        if (!isNetworkAvailable(context)) {
            return@withContext Result.Failure(
                0
            )
        }

        if (!UnityAds.isInitialized()) {
            return@withContext Result.Failure(
                0
            )
        }

        if (
            prefs.getBooleanPref("stc") &&
            !isPrivateDnsOff(context)
        ) {
            return@withContext Result.Failure(
                1
            )
        }

        return@withContext try {
            val contentUrl = context.getString(
                R.string.app_api_single,
                prefs.getStringPref("kec"),
                contentId
            )
            val response = NetworkUtil.requestGet(
                fetcher.client,
                contentUrl
            )
            if (!response.isSuccessful) {
                return@withContext Result.Failure(
                    3
                )
            }

            val result = response.body.string()
            try {
                val entryJson = JSONObject(result)
                    .getJSONObject("entry")
                    .getJSONObject("content")
                    .getString("\$t")

                val serverListJSON = JSONObject(entryJson)
                    .getJSONArray("servers")
                val servers = EpisodeFetcher.parseServers(
                    serverListJSON,
                    context,
                    prefs
                )

                Result.Success(servers)
            } catch (_: JSONException) {
                Result.Failure(4)
            }
        } catch (_: IOException) {
            Result.Failure(2)
        }
    }

    /**
     * Mirrors episodeByUrl, but the Bundle carries only "servers" and "extraInfo"; no "info" key
     * is read, so its absence does not fail the call.
     */
    suspend fun serverByUrl(
        url: String
    ) = withContext(Dispatchers.IO) {
        val prefs = fetcher.prefs
        val context = fetcher.context

        if (!isNetworkAvailable(context)) {
            return@withContext Result.Failure(
                0
            )
        }

        if (!UnityAds.isInitialized()) {
            return@withContext Result.Failure(
                0
            )
        }

        if (
            prefs.getBooleanPref("stc") &&
            !isPrivateDnsOff(context)
        ) {
            return@withContext Result.Failure(
                1
            )
        }

        return@withContext try {
            val response = NetworkUtil.requestGet(
                fetcher.client,
                url
            )
            if (!response.isSuccessful) {
                return@withContext Result.Failure(
                    3
                )
            }

            // The JSON payload is embedded as text in the page's post body
            val document = Jsoup.parse(
                response.body.string()
            )
            val blogPostBody = document.select(
                ".post-body"
            ).firstOrNull() ?: return@withContext Result.Failure(4)

            try {
                val jsonObject = JSONObject(
                    blogPostBody.text()
                )
                val serverListJSON = jsonObject.getJSONArray(
                    "servers"
                )
                val serverList = EpisodeFetcher.parseServers(
                    serverListJSON,
                    context,
                    prefs
                )

                // A new Gson instance serialises the server list on each call, and extraInfo
                // defaults to an empty string when the key is missing.
                val data = bundleOf(
                    "servers" to Gson().toJson(serverList),
                    "extraInfo" to jsonObject.getStringOrDefault(
                        "extraInfo",
                        ""
                    )
                )

                Result.Success(data)
            } catch (_: JSONException) {
                Result.Failure(4)
            }
        } catch (_: IOException) {
            Result.Failure(2)
        }
    }
}
