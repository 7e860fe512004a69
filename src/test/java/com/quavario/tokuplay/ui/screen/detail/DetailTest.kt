/*
 * Runs the Detail screen inside a real NavHost under Robolectric, with its view model built by
 * hand from a DataTestGraph. It checks content display in the portrait and tablet layouts, the
 * related tab's sorting and navigation, and the bookmark, share, back and search actions. It also
 * covers the invalid-content dialog that every load reaches, the episode list with resume and
 * play, and retry after a failed request. open() sets the content, records each DetailViewModel
 * created, and waits until an error title is set; tests then click through, waiting on state,
 * stores or the compose clock.
 */
package com.quavario.tokuplay.ui.screen.detail

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.domain.model.History
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.screen.syncCatalogue
import com.quavario.tokuplay.ui.screen.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.FeedServer
import java.nio.file.Path
import java.time.LocalDateTime

// Tall enough that the header and the tab pages below it are all on screen.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class DetailTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val graph = DataTestGraph()
    /**
     * Syncing in the initializer gives each test a loaded catalogue, plus the config whose url and
     * server fields later tests use.
     */
    private val require = graph.syncCatalogue()
    /**
     * Every model a Detail entry creates, in order; a second model means navigation has reached
     * another Detail entry.
     */
    private val models = mutableListOf<DetailViewModel>()
    private lateinit var nav: NavHostController
    /**
     * Compose state, so setting it recomposes Detail in the tablet layout without calling
     * setContent again.
     */
    private var tablet by mutableStateOf(false)
    private var backs = 0

    @After
    fun tearDown() = graph.close()

    private fun text(id: Int) = graph.context.getString(id)

    /** [waitFor] with the compose clock moving too (snackbar timeouts, the play delay, transitions). */
    private fun waitOnClock(done: () -> Boolean) = waitFor { compose.mainClock.advanceTimeBy(100); done() }

    /**
     * The current destination's route string, or empty when it has none; tests match it by
     * substring.
     */
    private fun route() = nav.currentBackStackEntry!!.destination.route.orEmpty()

    /**
     * Detail as the nav graph shows it, its model built as the Hilt component builds it (the
     * entry's SavedStateHandle holds Route.Detail's contentId); waits for the content and the
     * check's refusal (dialog 4) that ends every load under Robolectric.
     */
    private fun open(contentId: String = "1001"): DetailViewModel {
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = Route.Detail(contentId)) {
                composable<Route.Detail> {
                    // viewModel with an initializer makes one model per back-stack entry, so each
                    // new Detail entry builds its own model.
                    val model = viewModel {
                        DetailViewModel(
                            createSavedStateHandle(), graph.context, graph.requires, graph.contents, graph.bookmarks,
                            graph.histories, graph.settings, StreamRepository(graph.context), graph.json
                        )
                    }
                    // Keyed on the model, so each model is added once rather than on every
                    // recomposition.
                    remember(model) { models += model }
                    Detail(nav, tablet, onBack = { backs++ }, viewModel = model)
                }
                // Empty destinations exist only so that navigation to Search and Player resolves;
                // tests read the route, not a screen.
                composable<Route.Search> {}
                composable<Route.Player> {}
            }
        }
        // A non-empty errorTitle marks the load as finished, because the load always ends in the
        // refusal dialog.
        waitFor { models.isNotEmpty() && models.last().uiStateFlow.value.errorTitle.isNotEmpty() }
        return models.last()
    }

    @Test
    fun showsTheContentInPortraitAndLandscape() {
        val content = open().uiStateFlow.value.content!!

        compose.onAllNodesWithText("Ranger Alpha")[0].assertExists()
        // Matches the rating line exactly, separator and trailing spaces included.
        compose.onNodeWithText("8.1  •  ").assertExists()
        compose.onNodeWithText(graph.context.getString(R.string.text_item_info, content.year, content.info)).assertExists()
        compose.onNodeWithText("#1").assertExists()
        // The description opens the info sheet with the post's info list.
        compose.onNodeWithText(content.description).performClick()
        // The info sheet's text appears only after the click, so the test waits for its node
        // rather than asserting at once.
        waitFor { compose.onAllNodesWithText("Toei Stand-in").fetchSemanticsNodes().isNotEmpty() }

        // Landscape shows the related row without a tab.
        tablet = true
        waitFor { compose.onAllNodesWithText("Metal Guardian").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Ranger Alpha")[0].assertExists()
        compose.onNodeWithText("#1").assertExists()
    }

    @Test
    fun relatedTabSortsSavesTheOrderAndOpensAnItem() {
        val model = open()
        val related = { model.uiStateFlow.value.relatedContents!!.map { it.id } }

        // In portrait the related items sit behind the collection tab.
        compose.onNodeWithText(text(R.string.text_collection)).performClick()
        waitFor { compose.onAllNodesWithText("Metal Guardian").fetchSemanticsNodes().isNotEmpty() }
        // Newest first: 1002 before 1005.
        assertEquals(listOf("1002", "1005"), related())
        // Newest is the current order, so only Oldest can be picked.
        compose.onNodeWithText(text(R.string.button_newest)).performClick()
        compose.onNodeWithText(text(R.string.button_oldest)).performClick()
        waitFor { runBlocking { graph.settings.listOldest.first() } }
        assertEquals(listOf("1005", "1002"), related())
        // The model's flag follows the saved order.
        assertEquals(false, model.uiStateFlow.value.isRelatedByNewest)

        compose.onNodeWithText("Metal Guardian").performClick()
        // Opening a related item pushes a new Detail entry with its own model; the compose clock
        // is advanced so the transition completes.
        waitOnClock { models.size == 2 }
        assertEquals("1005", models.last().contentId)
    }

    @Test
    fun bookmarkToggleIsSavedAndShareAndSearchLeaveTheScreen() {
        open()
        // Bookmark and Share are the icons next to Play.
        val actions = { compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(text(R.string.text_play)))) }

        actions()[0].performClick()
        // The store is checked rather than the UI, since saving is asynchronous.
        waitFor { runBlocking { graph.bookmarks.isExist("1001") } }
        compose.onNodeWithText(text(R.string.message_bookmark_added)).assertExists()
        actions()[0].performClick()
        waitFor { !runBlocking { graph.bookmarks.isExist("1001") } }
        // Shown once the first message has timed out.
        waitOnClock { compose.onAllNodesWithText(text(R.string.message_bookmark_removed)).fetchSemanticsNodes().isNotEmpty() }

        actions()[1].performClick()
        // Share starts a chooser, which the activity's shadow records instead of launching.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is built from the title and the config's url.
        assertEquals("Watch Ranger Alpha on Tokuplay: ${require.url}", shared.getStringExtra(Intent.EXTRA_TEXT))

        compose.onNodeWithContentDescription("Back").performClick()
        // Back calls the onBack callback; the nav controller is not popped.
        assertEquals(1, backs)
        // The top bar's other icon beside Back is Search.
        compose.onNode(hasClickAction() and hasAnySibling(hasContentDescription("Back"))).performClick()
        waitOnClock { route().endsWith("Search") }
    }

    @Test
    fun theSignatureCheckRefusesWithDialog4AndBackLeaves() {
        val model = open()

        compose.onNodeWithText(text(R.string.dialog_content_invalid_title)).assertExists()
        // The refusal leaves no episodes loaded.
        assertTrue(model.isInvalidContent())
        assertTrue(model.uiStateFlow.value.episodes.isEmpty())
        compose.onNodeWithText(text(R.string.button_back)).performClick()
        assertEquals(1, backs)
    }

    @Test
    fun behindTheCheckTheRequestedEpisodesShowResumeAndPlay() {
        runBlocking { graph.settings.saveEpListMode(true) }
        val model = open()
        val url = model.uiStateFlow.value.content!!.url
        // Fetches the episode list straight from the repository. The first element of the success
        // data is JSON that decodes to Episode objects.
        val result = runBlocking { graph.contents.requestEpisode(url, false, require.serverOptions, require.translations!!) }
        val episodes = graph.json.decodeFromString<List<Episode>>((result as Result.Success).data[0])
        assertEquals(listOf("Episode 1", "Episode 2", "Episode 3"), episodes.map { it.title })

        // The state the load reaches after the check: the list, then the history's resume point.
        model.mutableUiState.update { it.copy(episodes = episodes, errorTitle = "") }
        // A history for Episode 2 under id 1001-1, at position 30_000 of 120_000.
        runBlocking { graph.histories.add(History("1001-1", "1001", "Episode 2", LocalDateTime.now(), 30_000, 120_000)) }
        // reloadHistory reads the new history, and the current episode becomes the second one,
        // shown with Continue.
        model.reloadHistory()
        waitFor { model.uiStateFlow.value.currentEpisodeId == episodes[1].id }
        compose.onNodeWithText(text(R.string.text_continue)).assertExists()
        compose.onNodeWithText("Episode 1 Pilot").assertExists()

        compose.onNodeWithText("Episode 3").performClick()
        // Tapping an episode navigates to Player. The route is decoded with toRoute and must carry
        // isMovie false, the content id and title, and the third episode's id.
        waitOnClock { route().contains("Player") }
        val player = nav.currentBackStackEntry!!.toRoute<Route.Player>()
        assertEquals(Route.Player(false, "1001", "Ranger Alpha", episodes[2].id), player)
    }

    @Test
    fun aFailingRequestShowsTryAgainAndRetryLoads() {
        // With the graph's server stopped, every request fails.
        graph.server.stop(0)
        val model = open()
        val url = model.uiStateFlow.value.content!!.url
        // The direct request returns a failure with code 2 while the server is down.
        assertEquals(Result.Failure(2), runBlocking { graph.contents.requestEpisode(url, false, require.serverOptions, require.translations!!) })
        compose.onNodeWithText(text(R.string.button_try)).assertExists()

        // With the server back, Try again loads the screen again (it reads the bookmark added
        // meanwhile) and ends at the check's refusal.
        val server = FeedServer.start(DataTestGraph.PORT, Path.of("stubs/feed/data"))
        try {
            runBlocking { graph.bookmarks.add("1001") }
            compose.onNodeWithText(text(R.string.button_try)).performClick()
            // Waits for both the bookmark read during the reload and the refusal that ends it.
            waitFor { model.uiStateFlow.value.isBookmarked && model.isInvalidContent() }
            // Retrying never calls onBack.
            assertEquals(0, backs)
        } finally {
            server.stop(0)
        }
    }
}
