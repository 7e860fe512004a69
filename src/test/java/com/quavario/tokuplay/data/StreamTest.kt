/*
 * Passes the servers of posts from the local feed into StreamRepository and checks the Stream it
 * builds. Each source becomes a video that keeps its quality and order. Each subtitle address
 * becomes a subtitle with the text/vtt type. A server without sources fails.
 */
package com.quavario.tokuplay.data

import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.domain.model.Data
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.library.model.Stream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamTest {
    private val graph = DataTestGraph()
    private val streams = StreamRepository(graph.context)

    @After
    fun tearDown() = graph.close()

    /**
     * Fetches the config again on each call. This runBlocking nests inside the test's own.
     */
    private fun servers(contentId: String): List<Server> = runBlocking {
        val require = (graph.data.fetch { } as Data.Success).require
        val result = graph.contents.loadServers(
            contentId, require.extraCode, false, require.serverOptions, require.translations!!
        )
        (result as Result.Success).data
    }

    @Test
    fun serverSourcesPassThroughAsPlayableVideosAndSubtitles() = runBlocking {
        val movie = servers("1002").first()
        val stream = (streams.load(movie) as Result.Success<Stream>).data
        assertEquals(listOf("1080p", "720p"), stream.videos.map { it.quality })
        assertTrue(stream.videos.all { it.url.startsWith("http://127.0.0.1:8910/media/1002/") })

        val subtitled = servers("1004").first()
        val subtitle = (streams.load(subtitled) as Result.Success<Stream>).data.subtitles.single()
        // The subtitle keeps the server's address unchanged.
        assertEquals(subtitled.subs.single(), subtitle.url)
        assertEquals("text/vtt", subtitle.mimeType)
    }

    @Test
    fun aServerWithoutSourcesFailsWithItsId() = runBlocking {
        // A bare Server with id 7 and no sources. The failure carries that id back.
        assertEquals(Result.Failure(7), streams.load(Server(id = 7)))
    }
}
