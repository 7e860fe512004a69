/*
 * Drives BrowseScreen with a BrowseViewModel built on a DataTestGraph. It checks that a label
 * lists its items newest first and reports taps, and that grid/list mode and sort order are saved
 * in settings and carry over to a new model. It also checks that an empty label stops loading, and
 * that the popular group is ranked and shows no order control. setUp loads the catalogue before
 * each test, and every model is awaited until it stops loading before any screen is set.
 */
package com.quavario.tokuplay.ui.screen.browse

import com.quavario.tokuplay.ui.screen.waitFor
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.isNotSelected
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.Data
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    @get:Rule
    val compose = createComposeRule()
    private val graph = DataTestGraph()

    @Before
    fun setUp() = runBlocking {
        // The same steps as syncCatalogue, except that the config is saved after the catalogue is
        // loaded rather than before.
        val require = (graph.data.fetch { } as Data.Success).require
        graph.contents.load(require.extraCode, require.staticFlag, require.retryCount, require.lookupTargets)
        graph.requires.save(require)
    }

    @After
    fun tearDown() = graph.close()


    // Built as the Hilt component builds it; the handle holds Route.Browse's arguments.
    private fun model(categoryIndex: Int = 0, groupIndex: Int = 0, label: String = "") = BrowseViewModel(
        SavedStateHandle(mapOf("categoryIndex" to categoryIndex, "groupIndex" to groupIndex, "label" to label)),
        graph.contents, graph.requires, graph.settings
    ).also { model -> waitFor { !model.uiState.value.isLoading } }

    /**
     * Returns the model it was given, so a test can build, show and inspect it in one expression.
     */
    private fun show(model: BrowseViewModel, onClick: (Content) -> Unit = {}) = model.also {
        compose.setContent { BrowseScreen(isCompact = false, onClick = onClick, onBack = {}, model = model) }
    }

    private fun titles(model: BrowseViewModel) = model.uiState.value.contents.map { it.title }

    @Test
    fun labelListsItsItemsNewestFirstAndATapReportsTheItem() {
        var clicked: Content? = null
        val model = show(model(label = "Movie")) { clicked = it }

        compose.onNodeWithText("Movie").assertExists()
        // Newest first: Last Henshin comes before Zenkai Party.
        assertEquals(listOf("Last Henshin", "Ranger Alpha: The Movie", "Zenkai Party"), titles(model))
        compose.onNodeWithText("Ranger Alpha: The Movie").performClick()
        assertEquals("1002", clicked?.id)
    }

    @Test
    fun listModeAndOrderAreSavedInSettings() {
        val model = show(model(label = "Movie"))

        // Grid first (the default), so the toggle's unselected button is the list.
        compose.onNode(isSelectable() and isNotSelected()).performClick()
        // The settings write is asynchronous, so the test waits for the stored flag before reading
        // the model's state.
        waitFor { runBlocking { graph.settings.listMode.first() } }
        assertEquals(true, model.uiState.value.isListMode)

        // Newest is the current order, so only Oldest can be picked.
        compose.onNodeWithText("Newest").performClick()
        // Opening the order menu does not reorder anything; the newest item is still first.
        assertEquals("Last Henshin", titles(model).first())
        compose.onNodeWithText("Oldest").performClick()
        waitFor { runBlocking { graph.settings.listOldest.first() } }
        // Oldest gives the exact reverse of the newest-first list.
        assertEquals(listOf("Zenkai Party", "Ranger Alpha: The Movie", "Last Henshin"), titles(model))

        // A new screen opens in the saved mode and order.
        val reopened = model(label = "Movie")
        assertEquals(true, reopened.uiState.value.isListMode)
        assertEquals("Zenkai Party", titles(reopened).first())
    }

    @Test
    fun aLabelWithNoItemsStopsLoading() {
        show(model(label = "Nothing"))

        compose.onNodeWithText("Nothing").assertExists()
        // No indeterminate progress indicator is left once the empty label has loaded.
        assertEquals(0, compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().size)
    }

    @Test
    fun popularGroupIsRankedAndHasNoOrder() {
        // In this catalogue, group 3 of category 0 is the one titled Popular.
        val model = show(model(categoryIndex = 0, groupIndex = 3))

        compose.onNodeWithText("Popular").assertExists()
        // Ranked order, 1001 then 1002, rather than a date order.
        assertEquals(listOf("1001", "1002"), model.uiState.value.contents.map { it.id })
        // Rank numbers are shown as text beside the items.
        compose.onNodeWithText("1").assertExists()
        compose.onNodeWithText("2").assertExists()
        // No Oldest option means no order control for a ranked group.
        assertEquals(0, compose.onAllNodesWithText("Oldest").fetchSemanticsNodes().size)
    }
}
