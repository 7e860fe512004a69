/*
 * Tests the Download screen's model and UI against a DataTestGraph whose feed data each test may
 * replace. It covers the server chooser and its sources, the error shown when a chosen server has
 * no sources, and the content error for a missing episode or one with no servers. It also checks
 * that a movie's quality tap enqueues a DownloadManager request. open() builds the graph, syncs
 * the catalogue, sets serverAuto and a private prefs file, then builds the model and sets the
 * screen.
 */
package com.quavario.tokuplay.ui.screen.download

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.data.feedOf
import com.quavario.tokuplay.data.storedPosts
import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.library.model.Video
import com.quavario.tokuplay.ui.screen.syncCatalogue
import com.quavario.tokuplay.ui.screen.waitFor
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Path

/** From Detail's episode download action: Route.Download(isMovie, contentId, contentTitle, episodeId). */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * lateinit because each test picks its data directory in open(); every test calls open, so
     * tearDown always finds it set.
     */
    private lateinit var graph: DataTestGraph

    @After
    fun tearDown() = graph.close()

    /** Settings' "next server on error" is switched off unless [serverAuto] says otherwise. */
    private fun open(
        episodeId: Int,
        dataDir: Path = Path.of("stubs/feed/data"),
        serverAuto: Boolean = false,
        route: Map<String, Any> = mapOf("isMovie" to false, "contentId" to "1001", "contentTitle" to "Ranger Alpha", "episodeId" to episodeId)
    ): DownloadViewModel {
        graph = DataTestGraph(dataDir)
        graph.syncCatalogue()
        runBlocking { graph.settings.saveServerAuto(serverAuto) }
        val prefs = graph.context.getSharedPreferences("download-test", Context.MODE_PRIVATE)
        // Cleared first so no earlier test leaves values behind, then abu is set to 1 before the
        // model reads the prefs.
        prefs.edit().clear().putInt("abu", 1).commit()
        val model = DownloadViewModel(graph.context, SavedStateHandle(route), graph.contents, StreamRepository(graph.context), graph.requires, prefs, graph.settings)
        compose.setContent { Download(rememberNavController(), false, model) }
        return model
    }

    /**
     * True when at least one node has the text. Unlike onNodeWithText, it does not throw on zero
     * or several matches.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun string(id: Int) = graph.context.getString(id)

    @Test
    fun theEpisodesServersAreOfferedAndTheChosenOnesSourcesLoad() {
        val model = open(episodeId = 0)
        // Next server on error is off, and episode 1 has two servers, named by the config's trn.
        waitFor { shown(string(R.string.text_choose_server)) }
        // Episode index 0 is shown as Episode 1.
        assertEquals(true, shown("Episode 1") && shown("Server A") && shown("Server B"))
        assertEquals(true, shown(string(R.string.text_battery_optimization)))

        // OK with no other pick loads two sources, the 720 and then the 480 file.
        compose.onNodeWithText(string(R.string.button_ok)).performClick()
        waitFor { !model.uiState.value.isLoading }
        assertEquals(
            listOf("http://127.0.0.1:8910/media/1001/ep1-720.mp4", "http://127.0.0.1:8910/media/1001/ep1-480.mp4"),
            model.uiState.value.videos.map { (it as Video).url }
        )
        assertEquals(true, shown("Ranger Alpha"))
    }

    /** A copy of the stand-in's data where [edit] changes the servers of post 1001's episode 1. */
    private fun feedWhereEpisodeOnesServers(edit: (JSONArray) -> Unit): Path {
        // The edit changes the servers array of post 1001's first episode in place, and feedOf
        // turns the edited posts into a new data path.
        val posts = storedPosts()
        edit((0 until posts.length()).map { posts.getJSONObject(it) }.first { it.getString("id") == "1001" }
            .getJSONObject("body").getJSONArray("episodeList").getJSONObject(0).getJSONArray("servers"))
        return feedOf(posts)
    }

    @Test
    fun aServerThatFailsShowsTheSourceErrorAndTryClosesIt() {
        // Episode 1's second server has no sources.
        val model = open(episodeId = 0, dataDir = feedWhereEpisodeOnesServers { it.getJSONObject(1).put("sources", JSONArray()) })

        waitFor { shown("Server B") }
        compose.onNodeWithText("Server B").performClick()
        compose.onNodeWithText(string(R.string.button_ok)).performClick()
        waitFor { shown(string(R.string.video_error)) }
        assertEquals(true, shown("Error code (200)"))

        // Try closes the error without retrying, and isSourceError goes back to false.
        compose.onNodeWithText(string(R.string.button_try)).performClick()
        waitFor { !shown(string(R.string.video_error)) }
        assertEquals(false, model.uiState.value.isSourceError)
    }

    @Test
    fun anEpisodeThePostDoesNotHoldShowsTheContentError() {
        // Index 9 lies past the end of the post's episode list.
        val model = open(episodeId = 9)
        waitFor { shown(string(R.string.dialog_content_invalid_title)) }
        assertEquals(true, model.uiState.value.isContentError)

        // Try loads the episode again, which the post still doesn't hold.
        compose.onNodeWithText(string(R.string.button_try)).performClick()
        waitFor { shown(string(R.string.dialog_content_invalid_title)) }
    }

    @Test
    fun anEpisodeWithNoServersShowsTheContentError() {
        // Removes index 0 until the array is empty. serverAuto is on, so no chooser stands in the
        // way of the error.
        val model = open(episodeId = 0, dataDir = feedWhereEpisodeOnesServers { while (it.length() > 0) it.remove(0) }, serverAuto = true)
        waitFor { shown(string(R.string.dialog_content_invalid_title)) }
        assertEquals(true, model.uiState.value.isContentError)
    }

    @Test
    fun aMoviesServedQualityIsListedAndATapEnqueuesItsDownload() {
        // Next server on error is on: no chooser, and the first of movie 1006's servers loads.
        val model = open(0, serverAuto = true, route = mapOf("isMovie" to true, "contentId" to "1006", "contentTitle" to "Zenkai Party", "episodeId" to 0))
        waitFor { shown("720p") }
        assertEquals(false, model.uiState.value.isShouldSelectServer)

        compose.onNodeWithText("720p").performClick()
        // The shadow DownloadManager records enqueued requests instead of downloading.
        val downloads = shadowOf(graph.context.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("http://127.0.0.1:8910/media/clip.mp4", request.uri.toString())
        assertEquals("Zenkai Party (720p)", request.title)
        // The request's header names follow the order of the video's header keys.
        assertEquals((model.uiState.value.videos[0] as Video).headers!!.keys.toList(), request.requestHeaders.map { it.first })
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.notificationVisibility)
        // The destination is the public Downloads directory, with the title and quality as the
        // file name.
        assertEquals(
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Zenkai Party (720p).mp4").path,
            request.destination.path
        )
    }
}
