/*
 * Checks the config fetch against the test graph's local HTTP server: a served config is parsed,
 * saved and read back, each HTTP status or a missing connection maps to its own Data failure, and
 * a plugin address on another host is turned down before any download. Tests that need a different
 * server first stop or close the graph's own one, because every server binds the same
 * DataTestGraph.PORT.
 */
package com.quavario.tokuplay.data

import android.net.ConnectivityManager
import android.content.Context
import com.quavario.tokuplay.domain.model.Data
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    private val graph = DataTestGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun servedConfigIsFetchedStoredAndReloaded() = runBlocking {
        // Nothing has been saved in a fresh graph, so the stored config starts out null.
        assertEquals(null, graph.requires.loadRequire())

        val result = graph.data.fetch { }

        assertTrue(result is Data.Success)
        val require = (result as Data.Success).require
        assertEquals("3.2.2", require.version)
        assertEquals(listOf("1", "2", "3"), require.serverOptions)
        // The target of the first group in the first category is compared as a literal string.
        assertEquals("#DIR", require.categories.first().groups.first().target)
        graph.requires.save(require)
        assertEquals(require, graph.requires.loadRequire())
    }

    @Test
    fun eachServerAnswerGivesItsFailureKind() = runBlocking {
        // Frees the port, so each status below can be served by its own short-lived server.
        graph.server.stop(0)
        val answers = mapOf(
            401 to Data.InvalidKey, 403 to Data.InvalidApi, 404 to Data.ResourceError,
            503 to Data.ServerOff, 500 to Data.ServerError, 200 to Data.InvalidData,
        )
        answers.forEach { (code, expected) ->
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", DataTestGraph.PORT), 0)
            server.createContext("/") { exchange ->
                val body = "{\"require\": ".toByteArray()
                exchange.sendResponseHeaders(code, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            try {
                assertEquals("HTTP $code", expected, graph.data.fetch { })
            } finally {
                // Stopping in finally keeps the port free for the next status even when an
                // assertion fails.
                server.stop(0)
            }
        }
        // With no server listening, the request fails outright, which is NetworkError rather than
        // one of the HTTP kinds.
        assertEquals(Data.NetworkError, graph.data.fetch { })
    }

    @Test
    fun noNetworkIsAnInternetError() = runBlocking {
        val cm = graph.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing both the capabilities and the active network info in Robolectric's shadow makes
        // the app see no connection at all.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, null)
        shadowOf(cm).setActiveNetworkInfo(null)

        assertEquals(Data.InternetError, graph.data.fetch { })
    }

    @Test
    fun aPluginOffTheConfigHostIsNotFetched() = runBlocking {
        graph.close()
        val dir = feedOf(storedPosts())
        val config = JSONObject(Files.readString(dir.resolve("config.json")))
            .put("plugins", JSONArray(listOf("http://localhost:${DataTestGraph.PORT}/media/update.apk")))
            .put("pluginClasses", JSONArray(listOf("stubs.Plugin")))
        Files.writeString(dir.resolve("config.json"), config.toString())
        // The plugin file is really served, so only the host check can keep it from being fetched.
        Files.copy(Path.of("stubs/feed/data/media/update.apk"), Files.createDirectory(dir.resolve("media")).resolve("update.apk"))
        val other = DataTestGraph(dir)
        try {
            assertEquals(Data.ResourceError, other.data.fetch { })
            // PluginRepository names the downloaded file after the URL's last segment, so its
            // absence shows that nothing was written.
            assertFalse(File(other.context.codeCacheDir, "update.apk").exists())
        } finally {
            other.close()
        }
    }
}
