/*
 * Drives PlayerViewModel and the Player composable under Robolectric against clips, subtitles and
 * a missing file served by DataTestGraph's local server. Each test calls open() first: it syncs
 * the catalogue, opens the promo gate, builds the view model inside a ViewModelStore and composes
 * the screen. The test then waits with settle() or settleReady() for asynchronous playback state
 * before it asserts anything. Clearing the store stands for leaving the screen, which is how the
 * history test gets the view model to save. The last test reads ChunkSource directly, with no view
 * model involved.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player as Media3Player
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.navigation.compose.rememberNavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.domain.model.Source
import com.quavario.tokuplay.ui.screen.detail.DetailViewModel
import com.quavario.tokuplay.ui.screen.player.util.CacheManager
import com.quavario.tokuplay.ui.screen.player.util.ChunkSource
import com.quavario.tokuplay.ui.screen.addAvcDecoder
import com.quavario.tokuplay.ui.screen.syncCatalogue
import com.quavario.tokuplay.ui.screen.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val compose = createComposeRule()
    private val graph = DataTestGraph()
    private val media = "http://127.0.0.1:${DataTestGraph.PORT}/media"
    /**
     * Owns every PlayerViewModel built by open(); clearing it clears that view model.
     */
    private val store = ViewModelStore()

    @After
    fun tearDown() {
        // The view model is cleared before the graph whose client, repositories and server it uses
        // is closed.
        store.clear()
        graph.close()
    }

    /**
     * Each file becomes one server with a single 720p source under media, with ids and labels
     * starting from 1. For example, servers("a.mp4", "b.mp4") gives "Server 1" (id 1) and "Server
     * 2" (id 2), and both carry the same subs.
     */
    private fun servers(vararg files: String, subs: List<String> = emptyList()) = graph.json.encodeToString(
        files.mapIndexed { i, file -> Server(id = i + 1, label = "Server ${i + 1}", sources = listOf(Source("720p", "$media/$file")), subs = subs) }
    )

    /**
     * Route.Player's fields in a SavedStateHandle, the view model built as the Hilt component
     * builds it (kept in a ViewModelStore, so clearing the store is leaving the screen), composed.
     */
    private fun open(vararg fields: Pair<String, Any>): PlayerViewModel {
        addAvcDecoder()
        graph.syncCatalogue()
        // The config's promo page counts as just shown, so the gate lets playback start.
        graph.requires.lastShownTime.value = System.currentTimeMillis()
        val model = ViewModelProvider.create(store, viewModelFactory {
            initializer {
                PlayerViewModel(
                    graph.context, graph.client, CacheManager(graph.context), SavedStateHandle(mapOf(*fields)), graph.contents,
                    graph.histories, graph.settings, StreamRepository(graph.context), graph.requires, graph.json
                )
            }
        })[PlayerViewModel::class]
        compose.setContent { Player(rememberNavController(), model) }
        return model
    }

    /** waitFor that also lets Compose recompose, so the screen's effects follow the state. */
    private fun settle(done: () -> Boolean) = waitFor { compose.waitForIdle(); done() }

    /**
     * Ready alone is not enough: the quality map must hold exactly one track, at key 0, with the
     * expected name.
     */
    private fun PlayerViewModel.settleReady(quality: String) =
        settle { uiState.value.isReadyToPlay && qualities.toMap() == mapOf(0 to quality) }

    @Test
    fun servedClipPlaysWithQualityAndSubtitleNames() {
        val model = open("isMovie" to true, "contentTitle" to "Clip", "servers" to servers("clip.mp4", subs = listOf("$media/clip.en.vtt")))

        model.settleReady("360p")
        // A position above zero shows that playback is actually moving, not just prepared.
        settle { model.uiState.value.position > 0 }
        // "Off" comes first, ahead of the single English track.
        assertEquals(listOf("Off", "English"), model.subtitleNames.toList())
        assertEquals(2000L, model.uiState.value.duration)
    }

    @Test
    fun anotherServerFromTheSheetPlaysItsClip() {
        // The 240p clip is listed first, so it is the one that plays before any server is chosen.
        val model = open("isMovie" to true, "contentTitle" to "Clip", "servers" to servers("clip-240.mp4", "clip.mp4"))
        model.settleReady("240p")

        model.onAction(PlayerAction.SelectPanel(Panel.SERVER))
        compose.onNodeWithText("Server 2").performClick()

        model.settleReady("360p")
        // The second entry is picked, yet uiState.serverId reads 1, while that Server's id field
        // is 2.
        assertEquals(1, model.uiState.value.serverId)
        assertEquals("$media/clip.mp4", model.player?.currentMediaItem?.localConfiguration?.uri.toString())
    }

    @Test
    fun speedFromTheSheetAndSubtitleSizeIsSaved() {
        val model = open("isMovie" to true, "contentTitle" to "Clip", "servers" to servers("clip.mp4"))
        model.settleReady("360p")

        model.onAction(PlayerAction.ShowPlaybackSpeedSelector)
        compose.onNodeWithText("1,5x").performClick()
        settle { model.player?.playbackParameters?.speed == 1.5f }
        // Selecting the sheet's 1,5x label leaves speedId at 5.
        assertEquals(5, model.uiState.value.speedId)

        // What the subtitle settings' size slider calls.
        PlayerSubtitleUpdater(model, 0).invoke(28f)
        // The saved setting is checked first, then the ui state's font size, which follows from
        // it.
        settle { runBlocking { graph.settings.subSize.first() } == 28 }
        assertEquals(28, model.uiState.value.fontSize)
    }

    @Test
    fun unreachableSourceShowsTheErrorDialogAndRetryLoadsAgain() {
        val model = open("isMovie" to true, "contentTitle" to "Clip", "servers" to servers("missing.mp4"))
        val dialog = graph.context.getString(R.string.video_error)

        // The 404 and its three retries, then the source error.
        settle { model.uiState.value.isSourceError }
        // The listener is added only after the first error, so it counts just the errors caused by
        // the retry.
        var errors = 0
        model.player!!.addListener(object : Media3Player.Listener {
            override fun onPlayerError(error: PlaybackException) { errors++ }
        })
        compose.onNodeWithText(dialog).assertExists()
        compose.onNodeWithText(graph.context.getString(R.string.button_try)).performClick()

        // The retry plays the source again: four more 404s, and the dialog is back.
        settle { errors == 4 && model.uiState.value.isSourceError }
        compose.onNodeWithText(dialog).assertExists()
    }

    @Test
    fun leavingSavesTheHistoryDetailResumesFrom() {
        // Movie 1006 from the stand-in: its servers are loaded by content id, as Detail opens it.
        val model = open("isMovie" to true, "contentId" to "1006", "contentTitle" to "Zenkai Party")
        model.settleReady("360p")
        settle { model.uiState.value.position > 0 }

        // Clearing the store clears the view model, which is what leaving the screen does.
        store.clear()
        // The key loadHistory() reads and release() saves under.
        val key = "1006" + model.uiState.value.episodeId
        // The history is written asynchronously after the view model is cleared, so the test polls
        // until it shows up.
        waitFor { runBlocking { graph.histories.get(key) } != null }
        val history = runBlocking { graph.histories.get(key) }!!
        assertEquals("1006", history.contentId)
        assertEquals(model.uiState.value.lastPosition, history.position)
        assertEquals(2000L, history.duration)
        // Clearing the view model also drops its player.
        assertNull(model.player)

        // Detail, on top again, reloads its history: its resume point is this position.
        val detail = DetailViewModel(
            SavedStateHandle(mapOf("contentId" to "1006")), graph.context, graph.requires, graph.contents, graph.bookmarks,
            graph.histories, graph.settings, StreamRepository(graph.context), graph.json
        )
        detail.reloadHistory()
        // The wait also requires a positive position, so a zero default cannot match an empty
        // history.
        waitFor { detail.uiStateFlow.value.currentPosition == history.position && history.position > 0 }
    }

    @Test
    fun aBoundedReadOfAChunkedVideoStopsAtItsLength() {
        // The two clips as one video's segments (2183 and 2101 bytes); the read spans both.
        val source = ChunkSource(
            OkHttpDataSource.Factory(graph.client),
            mapOf(0L..2182L to "$media/clip.mp4", 2183L..4283L to "$media/clip-240.mp4")
        )
        // Position 2100 with length 100 covers bytes 2100 to 2199: 83 bytes (2100 to 2182) come
        // from the first range and 17 bytes (2183 to 2199) from the second.
        assertEquals(100L, source.open(DataSpec.Builder().setUri("$media/clip.mp4").setPosition(2100).setLength(100).build()))
        val buffer = ByteArray(8192)
        var read = 0
        // The loop reads until end of input. A total of exactly 100 shows that the read stopped at
        // the requested length and not at the end of the second clip.
        while (true) {
            val n = source.read(buffer, 0, buffer.size)
            if (n == C.RESULT_END_OF_INPUT) break
            read += n
        }
        source.close()
        assertEquals(100, read)
    }
}
