/*
 * Builds Episode and Server models from JSON delivered by the network layer. For each episode,
 * parseEpisodes parses its servers, turns the ISO date into a relative "time ago" label, and
 * splits the "op" range into start and end values. parseServers resolves each source key through
 * Opener unless the "dc" flag is set. It then reorders servers with sortServers by the id list
 * stored under "svo" and renames them from the "trn" JSON preference. The companion functions are
 * static so DataFetcher can reuse them for direct entries.
 */
package com.quavario.tokuplay.data.source.network

import android.content.Context
import android.content.SharedPreferences

import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.source.network.util.getFlag
import com.quavario.tokuplay.data.source.network.util.getStringOrDefault
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.domain.model.Source
import com.quavario.tokuplay.domain.util.Opener
import com.quavario.tokuplay.domain.util.getStringPref
import com.quavario.tokuplay.domain.util.parseDuration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.floor

import okhttp3.OkHttpClient

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EpisodeFetcher(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val client: OkHttpClient
) {

    /**
     * The episode index i becomes the Episode's first value, so positions follow the array order.
     */
    fun parseEpisodes(episodeArray: JSONArray): ArrayList<Episode> {
        val episodes = ArrayList<Episode>()
        for (i in 0 until episodeArray.length()) {
            val json = episodeArray.getJSONObject(i)
            val serversArray = json.getJSONArray("servers")

            // Memanggil fungsi parseServers dari EpisodeFetcher itu sendiri
            val servers = parseServers(serversArray, context, prefs)

            val nameStr = getStringOrDefault(json, "title", "")
            val dateStr = getStringOrDefault(json, "date", "")
            var timeAgoStr = ""
            // An empty or unparseable date leaves date null and the label empty.
            val dateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZZ", Locale.getDefault())
            var date: Date? = null
            try {
                date = dateFormat.parse(dateStr)
            } catch (_: ParseException) {
            }
            if (date == null) {
                timeAgoStr = ""
            } else {
                val datets = date.time.toDouble()
                val now = System.currentTimeMillis().toDouble()
                // A timestamp ahead of the device clock is shown as zero seconds ago rather than
                // as a negative number.
                if (datets > now) {
                    timeAgoStr = "0 " + context.getString(R.string.text_second_ago)
                } else {
                    // Each unit is floored from the one before; for 90 minutes, seconds=5400,
                    // minutes=90, hours=1 and days=0, so the hours branch gives "1" plus the hours
                    // text.
                    val seconds = floor((now - datets) / 1000)
                    val minutes = floor(seconds / 60)
                    val hours = floor(minutes / 60)
                    val days = floor(hours / 24)
                    val months = floor(days / 30)
                    val years = floor(days / 365)
                    val fmt = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                    timeAgoStr = fmt.format(date)
                    // A month old or more: the formatted date is kept
                    if (years >= 1) {
                    } else if (months >= 1) {
                    } else if (days >= 1) {
                        // Month is taken as 30 days, so the relative days label covers 1 to 29
                        // days; 45 days hits the months branch and keeps the formatted date.
                        timeAgoStr = days.toInt()
                            .toString() + " " + context.getString(R.string.text_days_ago)
                    } else if (hours >= 1) {
                        timeAgoStr = hours.toInt()
                            .toString() + " " + context.getString(R.string.text_hours_ago)
                    } else if (minutes >= 1) {
                        timeAgoStr = minutes.toInt()
                            .toString() + " " + context.getString(R.string.text_minutes_ago)
                    } else {
                        timeAgoStr = seconds.toInt()
                            .toString() + " " + context.getString(R.string.text_seconds_ago)
                    }
                }
            }

            val durationStr = getStringOrDefault(json, "dur", "")
            var openingStart = ""
            val opening = getStringOrDefault(json, "op", "")
            // For "1:30-2:00" the start part is "1:30"; with no dash, substringBefore returns the
            // whole string.
            if (opening.isNotEmpty()) openingStart =
                opening.substringBefore("-")
            val oStart = parseDuration(openingStart)
            var openingEnd = ""
            val opEnd = getStringOrDefault(json, "op", "")
            // With no dash, indexOf gives -1 and substring(0) returns the whole string, so start
            // and end receive the same text.
            if (opEnd.isNotEmpty()) openingEnd =
                opEnd.substring(opEnd.indexOf("-") + 1)
            val oEnd = parseDuration(openingEnd)
            // True when at least one parsed server id appears in the "svd" order preference.
            val dragLead = sortServers(servers, prefs, true).isNotEmpty()
            episodes.add(
                Episode(
                    i,
                    nameStr,
                    timeAgoStr,
                    servers,
                    durationStr,
                    oStart,
                    oEnd,
                    dragLead
                )
            )
        }
        return episodes
    }

    companion object {
        /**
         * Output follows the stored order, not the input order. A server whose id isn't listed is
         * dropped, and an empty or missing order list gives an empty result. With order ["3","1"]
         * and servers 1, 2, 3, the result is 3 then 1. An id listed twice adds that server twice.
         */
        fun sortServers(
            inputs: List<Server>, prefs: SharedPreferences, drag: Boolean
        ): ArrayList<Server> {
            val key = if (drag) "svd" else "svo"
            val order =
                Gson().fromJson<ArrayList<String>>(
                    getStringPref(prefs, key),
                    object : TypeToken<ArrayList<String>>() {}.type
                ) ?: ArrayList()

            val list = ArrayList<Server>()
            for (id in order) {
                // A non-numeric entry in the stored list throws NumberFormatException.
                val chk = id.toInt()
                for (sv in inputs) {
                    if (sv.id == chk) {
                        list.add(sv)
                    }
                }
            }
            return list
        }

        fun parseServers(
            serverArray: JSONArray, context: Context, prefs: SharedPreferences
        ): ArrayList<Server> {
            val servers = ArrayList<Server>()
            for (k in 0 until serverArray.length()) {
                val jsonServer = serverArray.getJSONObject(k)
                val sources = ArrayList<Source>()
                val srcArr = jsonServer.getJSONArray("sources")
                for (j in 0 until srcArr.length()) {
                    val srcObj = srcArr.getJSONObject(j)
                    var source = srcObj.getString("key")
                    // Sources flagged "dc" keep their raw key; all others are resolved, and a null
                    // result becomes an empty URL.
                    if (!getFlag(srcObj, "dc")) {
                        source = Opener.resolve(context, source)
                    }
                    sources.add(
                        Source(
                            getStringOrDefault(srcObj, "quality", ""), source ?: "",
                            getStringOrDefault(srcObj, "ext", "mp4")
                        )
                    )
                }
                // An id that isn't an integer string, including an empty one, throws
                // NumberFormatException.
                val id = getStringOrDefault(jsonServer, "id", "").toInt()
                val label = getStringOrDefault(jsonServer, "label", "")
                val live = getFlag(jsonServer, "live")
                val drm = getStringOrDefault(jsonServer, "drm", "")
                val drml = getStringOrDefault(jsonServer, "license", "")
                val ref = getStringOrDefault(jsonServer, "ref", "")
                val subsFlat =
                    if (jsonServer.has("subs"))
                        // Split on bare commas without trimming; each part is resolved, and a null
                        // result becomes an empty string.
                        jsonServer.getString("subs").split(",")
                    else
                        emptyList()
                val subs = ArrayList<String>()
                for (s in subsFlat)
                    subs.add(Opener.resolve(context, s) ?: "")
                servers.add(Server(id, sources, label, live, drm, drml, ref, subs))
            }
            // Only servers listed in the "svo" order survive, and naming below uses their sorted
            // positions.
            val sortedServers = sortServers(servers, prefs, false)
            val jx = getStringPref(prefs, "trn")
            val usedServers = ArrayList<Server>()
            var idx = 1
            var key = ""
            var previousKey = ""
            for (k in sortedServers.indices) {
                val server = sortedServers[k]
                var name = server.name
                // Position-based fallback, so the third sorted server with an empty name becomes
                // "Server 3".
                if (name.isEmpty()) name = "Server " + (k + 1)
                key = "#SV" + server.id
                // Looks up "#SV<id>" as a key in the "trn" JSON object; invalid JSON is swallowed
                // and leaves the key as "#SV<id>".
                try {
                    val obj = JSONObject(jx)
                    val iterator = obj.keys()
                    while (iterator.hasNext()) {
                        val root = iterator.next()
                        if (root == key) {
                            key = obj.getString(root)
                            break
                        }
                    }
                } catch (e: JSONException) {
                }
                // An unmapped key still starts with "#", so the server keeps its own or fallback
                // name. Mapped names are deduplicated against the previous server only: two
                // servers mapped to "A" become "A" and then "A 2".
                if (key.startsWith("#"))
                    server.name = name
                else {
                    if (previousKey == key) server.name = key + " " + idx
                    else {
                        server.name = key
                        idx += 1
                    }
                    previousKey = key
                }
                usedServers.add(server)
            }
            return usedServers
        }
    }
}
