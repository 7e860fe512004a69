/*
 * Turns a JSON array of categories into Category objects, each holding the Group rows built from
 * its "groups" array. Group titles and category names go through localizeTitle, so a few fixed
 * server titles show as app string resources. Groups aimed at "#POP" take the caller's popular
 * list as their picks. Direct entries get their server lists from EpisodeFetcher.parseServers, so
 * they share its ordering and naming, which depend on preferences.
 */
package com.quavario.tokuplay.data.source.network

import android.content.Context
import android.content.SharedPreferences

import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Category
import com.quavario.tokuplay.domain.model.Direct
import com.quavario.tokuplay.domain.model.Group

import okhttp3.OkHttpClient

import org.json.JSONArray

class DataFetcher(
    private val context: Context, private val prefs: SharedPreferences,
    private val client: OkHttpClient
) {
    /**
     * Fields are read in a fixed order and set on a fresh Group, so a later key can override an
     * earlier one. A missing "title", "groups" or "type", or a direct without "title", "thumbnail"
     * or "servers", throws JSONException from org.json and stops the whole parse. The context
     * parameter is used here, not the class field.
     */
    fun parseCategories(
        array: JSONArray, context: Context, popularList: ArrayList<String?>
    ): ArrayList<Category> {
        val categories = ArrayList<Category>()
        var j: Int
        for (i in 0 until array.length()) {
            val json = array.getJSONObject(i)
            val name = localizeTitle(context, json.getString("title")) //Category Name
            val groups = ArrayList<Group>()
            val groupArray = json.getJSONArray("groups")
            j = 0
            while (j < groupArray.length()) {
                val groupJson = groupArray.getJSONObject(j)
                val group = Group()
                group.type = groupJson.getInt("type")
                if (groupJson.has("title"))
                    group.title = localizeTitle(context, groupJson.getString("title"))
                if (groupJson.has("info"))
                    group.info = groupJson.getString("info")
                if (groupJson.has("target")) {
                    group.target = groupJson.getString("target")
                    // The same popularList instance is shared by every "#POP" group, not copied.
                    if (groupJson.getString("target") == "#POP") {
                        group.picks = popularList
                    }
                }
                if (groupJson.has("labels")) {
                    val labels = groupJson.getString("labels")
                    if (labels.isNotEmpty()) {
                        // Splitting trims whitespace around commas, so "Action , Drama" gives
                        // ["Action", "Drama"]; an empty string leaves labels unset.
                        group.labels = labels.split("\\s*,\\s*".toRegex())
                    }
                }
                if (groupJson.has("limit")) {
                    group.limit = groupJson.getInt("limit")
                }
                // Comes after the "#POP" check, so an explicit "picks" array replaces the popular
                // list.
                if (groupJson.has("picks")) {
                    val picksJson = groupJson.getJSONArray("picks")
                    val picks = ArrayList<String?>()
                    var p = 0
                    while (p < picksJson.length()) {
                        picks.add(picksJson.getString(p))
                        p++
                    }
                    group.picks = picks
                }
                if (groupJson.has("directs")) {
                    val directsJson = groupJson.getJSONArray("directs")
                    val directs = ArrayList<Direct>()
                    for (k in 0 until directsJson.length()) {
                        val directJson = directsJson.getJSONObject(k)
                        val directTitle = directJson.getString("title")
                        val directThumbnail = directJson.getString("thumbnail")
                        val serversArray = directJson.getJSONArray("servers")
                        // Servers come back ordered and filtered by the "svo" preference, so a
                        // direct may end up with fewer servers than the JSON lists.
                        val servers = EpisodeFetcher.parseServers(serversArray, context, prefs)

                        directs.add(Direct(directTitle, directThumbnail, servers))
                    }
                    group.directs = directs
                }
                groups.add(group)
                j++
            }
            categories.add(Category(groups, name))
        }
        return categories
    }

    companion object {
        /**
         * Exact, case-sensitive match on a fixed set of titles; any other title, including an
         * empty one, is returned unchanged.
         */
        fun localizeTitle(context: Context, title: String): String {
            return when(title) {
                "Sedang Tayang" -> context.getString(R.string.group_ongoing)
                "Update Terbaru" -> context.getString(R.string.group_latest)
                "Semua" -> context.getString(R.string.text_all)
                "Rekomendasi" -> context.getString(R.string.group_recommendation)
                "Toku Lain" -> context.getString(R.string.group_another)
                "Lainnya" -> context.getString(R.string.group_other)
                else -> title
            }
        }
    }
}
