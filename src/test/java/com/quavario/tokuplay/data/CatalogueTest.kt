/*
 * Runs the content repository against the local feed server and a Room database under Robolectric.
 * Each test first syncs posts into the database, then reads them back through search, grouping,
 * detail and episode calls. The config is fetched once, when the test instance is built. Its extra
 * code, retry count, lookup targets, translations and server options feed every call. Tests that
 * need other posts close the graph and build a new one on a temporary folder. Because feedOf
 * copies the same config file, the config fetched at the start still matches the new feed.
 */
package com.quavario.tokuplay.data

import com.quavario.tokuplay.domain.model.Data
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.domain.model.History
import com.quavario.tokuplay.domain.model.Require
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.model.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private var graph = DataTestGraph()
    /**
     * Fetched from the first graph at construction time. It stays in use after serve replaces the
     * graph.
     */
    private val require: Require = runBlocking { (graph.data.fetch { } as Data.Success).require }

    @After
    fun tearDown() = graph.close()

    private fun sync() = runBlocking {
        graph.contents.load(require.extraCode, require.staticFlag, require.retryCount, require.lookupTargets)
    }

    private fun ids(list: List<com.quavario.tokuplay.domain.model.Content>) = list.map { it.id }

    /** Serves [posts] with the stored config from a fresh data folder. */
    private fun serve(posts: JSONArray) {
        // The old server must be stopped first, because the new graph binds the same fixed port.
        graph.close()
        graph = DataTestGraph(feedOf(posts))
    }

    /** [count] posts made from the stored ones, with ids from 5000. */
    private fun servePosts(count: Int) {
        val posts = storedPosts()
        val many = JSONArray()
        for (i in 0 until count) {
            // Copies the post by serialising it and parsing it back inside a one-element array, so
            // setting the new id leaves the stored post untouched. The stored posts repeat in
            // turn. For example, with three stored posts and count 5, the copies come from posts
            // 0, 1, 2, 0 and 1, with ids 5000 to 5004.
            val post = JSONArray(posts.getJSONObject(i % posts.length()).toString().let { "[$it]" }).getJSONObject(0)
            many.put(post.put("id", (5000 + i).toString()))
        }
        serve(many)
    }

    @Test
    fun syncPagesThroughTheFeedThenQueriesOnlyTheLabels() = runBlocking {
        // 160 posts: two pages of 150.
        servePosts(160)
        val dao = graph.database.contentDao()

        assertEquals(Result.Success(true), sync())
        // Every one of the 160 ids arrives, so both pages were read.
        assertEquals(160, withContext(Dispatchers.IO) { dao.getAllIds() }.size)

        // Unchanged total and retry count: only the lookup labels are fetched again, and with no
        // labels nothing is.
        withContext(Dispatchers.IO) { dao.remove(dao.getAllIds()) }
        assertEquals(Result.Success(true), graph.contents.load(require.extraCode, false, require.retryCount, emptyList()))
        assertEquals(0, withContext(Dispatchers.IO) { dao.getAllIds() }.size)
        // With the config's own lookup targets, only posts under those labels are fetched again.
        // The test expects 60 of the 160, all labelled Ongoing.
        assertEquals(Result.Success(true), sync())
        val stored = withContext(Dispatchers.IO) { dao.getAll() }!!
        assertEquals(60, stored.size)
        assertTrue(stored.all { it.labels.contains("Ongoing") })
    }

    @Test
    fun aPostJustPastWholePagesIsSynced() = runBlocking {
        // 151 posts: the last page starts at 151 and holds one post.
        servePosts(151)
        // At 150 posts a page, the 151st needs a second request. If that request were skipped,
        // only 150 rows would be stored.
        assertEquals(Result.Success(true), sync())
        assertEquals(151, withContext(Dispatchers.IO) { graph.database.contentDao().getAllIds() }.size)
    }

    @Test
    fun groupsAreBuiltFromTheStoredRows() = runBlocking {
        sync()
        // An entry 30 s into a 120 s episode. The #HIS row should report it as 25, that is 30 of
        // 120 as a percentage, and as "0:30 / 2:00".
        graph.histories.add(History("1003-0", "1003", "Episode 1", LocalDateTime.now(), 30_000, 120_000))
        val groups = require.categories.first().groups.associateBy { it.target }
        // Histories are loaded inside the lambda, so each call sees the entry added above. Each
        // call is then moved to Dispatchers.IO.
        val resolve = { target: String ->
            graph.contents.resolveGroup(
                groups.getValue(target), true, require.popularItems, require.serverOptions,
                require.translations!!, require.tags, runBlocking { graph.histories.load() }
            )
        }

        val direct = withContext(Dispatchers.IO) { resolve("#DIR") }.single()
        assertEquals("Server A", direct.servers.single().label)
        assertEquals("http://127.0.0.1:8910/media/live/720.m3u8", direct.servers.single().sources.single().url)
        assertEquals(listOf("Action", "Comedy", "Drama"), withContext(Dispatchers.IO) { resolve("#TAG") }.map { it.title })
        val watched = withContext(Dispatchers.IO) { resolve("#HIS") }.single()
        assertEquals(25f, watched.progress)
        assertEquals("0:30 / 2:00", watched.info)
        assertEquals(listOf("1001", "1002"), ids(withContext(Dispatchers.IO) { resolve("#POP") }))
        assertEquals(listOf("1003", "1006"), ids(withContext(Dispatchers.IO) { resolve("#PIC") }))
        assertEquals(listOf("1005", "1008", "1001", "1007", "1003"), ids(withContext(Dispatchers.IO) { resolve("Series") }))
    }

    @Test
    fun storedContentIsSearchedRankedRelatedAndUpdated() = runBlocking {
        sync()
        val contents = graph.contents

        assertEquals(setOf("1001", "1002"), ids(contents.searchContent("Ranger")).toSet())
        val alpha = contents.getById("1001", require.translations)!!
        assertEquals("Ranger Alpha", alpha.title)
        assertEquals(listOf("Series", "Ongoing", "Action"), alpha.labels)
        assertEquals("Episode 3", alpha.info)
        // A post missing from the popular list gives -1.
        assertEquals(2, contents.getPopularNumber("1002", require.popularItems))
        assertEquals(-1, contents.getPopularNumber("1007", require.popularItems))
        assertEquals(listOf("1002", "1005"), ids(contents.getRelatedContent(alpha)))

        contents.updateContent(alpha.copy(info = "Episode 4"))
        // Read again with null translations, to see the info exactly as it was written.
        assertEquals("Episode 4", contents.getById("1001", null)!!.info)
    }

    @Test
    fun episodesAndServersOfAPostAreReadFromItsPageAndTheFeed() = runBlocking {
        sync()
        val contents = graph.contents
        val trn = require.translations!!
        val series = contents.getById("1001", trn)!!
        val movie = contents.getById("1002", trn)!!

        val episodes = contents.requestEpisode(series.url, false, require.serverOptions, trn) as Result.Success
        // data[0] holds the episode list as JSON text and data[1] the post's info. The list is
        // decoded with the graph's lenient Json.
        val list = graph.json.decodeFromString<List<Episode>>(episodes.data[0])
        assertEquals(3, list.size)
        assertEquals("1", list[0].alt)
        // An opening time of 1:30 becomes introStart in milliseconds, 90_000.
        assertEquals(90_000L, list[0].introStart)
        assertEquals("Server A", list[0].servers.first().label)
        assertTrue(list[0].servers.first().sources.first().url.startsWith("http://127.0.0.1:8910/media/1001/"))
        assertEquals(series.info, episodes.data[1])

        val servers = contents.requestServer(movie.url, false, require.serverOptions, trn) as Result.Success
        val movieServers = graph.json.decodeFromString<List<Server>>(servers.data[0])
        // loadServers and loadEpisodes must give the same lists as the page requests above,
        // decoded.
        assertEquals(movieServers, (contents.loadServers("1002", require.extraCode, false, require.serverOptions, trn) as Result.Success).data)
        assertEquals(list, (contents.loadEpisodes("1001", require) as Result.Success).data)
        assertEquals("Ranger Alpha", (contents.getSingleContentDetail("1001", require.extraCode, false, require.serverOptions, trn) as Result.Success).data.title)

        // An unknown id while the server is up fails with 3. The same call after stop fails with
        // 2, so the two cases stay apart.
        assertEquals(Result.Failure(3), contents.loadEpisodes("9999", require))
        assertEquals(Result.Failure(3), contents.requestServer(movie.url.replace("1002", "9999"), false, require.serverOptions, trn))
        graph.server.stop(0)
        assertEquals(Result.Failure(2), contents.loadEpisodes("1001", require))
    }

    @Test
    fun anOpeningWithoutADashStillGivesTheEpisodes() = runBlocking {
        val posts = storedPosts()
        // The second episode's opening becomes a single time, with no range, and should still give
        // 90_000 ms.
        posts.getJSONObject(0).getJSONObject("body").getJSONArray("episodeList").getJSONObject(1).put("op", "01:30")
        serve(posts)
        sync()
        val trn = require.translations!!
        val series = graph.contents.getById("1001", trn)!!

        val episodes = graph.contents.requestEpisode(series.url, false, require.serverOptions, trn) as Result.Success
        val list = graph.json.decodeFromString<List<Episode>>(episodes.data[0])
        assertEquals(3, list.size)
        assertEquals(90_000L, list[1].introStart)
    }
}
