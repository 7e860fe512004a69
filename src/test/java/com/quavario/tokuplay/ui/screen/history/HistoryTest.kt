/*
 * Drives the History screen under Robolectric. Each test syncs the catalogue into a fresh
 * DataTestGraph, adds watch records through graph.histories, builds HistoryViewModel by hand and
 * composes it with a throwaway NavController, then waits for loading to end before touching any
 * node. One test long-presses a row into selection and deletes it from the toolbar, then checks
 * that the store, the state and the screen all end empty. The other checks that rows sit under
 * localized date headers and show their watched fraction.
 */
package com.quavario.tokuplay.ui.screen.history

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.rememberNavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.domain.model.History
import com.quavario.tokuplay.ui.screen.syncCatalogue
import com.quavario.tokuplay.ui.screen.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * JUnit builds a new instance for every test, so each test gets its own graph, and tearDown
     * closes it again.
     */
    private val graph = DataTestGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun savedHistoryShowsAndDeletes() {
        graph.syncCatalogue()
        runBlocking { graph.histories.add(History("1003-0", "1003", "Episode 1", LocalDateTime.now(), 30_000, 120_000)) }
        // As the Hilt component builds it.
        val model = HistoryViewModel(graph.context, graph.contents, graph.histories)
        compose.setContent { History(rememberNavController(), false, model) }

        waitFor { !model.uiState.value.isLoading }
        compose.onAllNodesWithText("Episode 1")[0].performTouchInput { longClick() }
        // Selection is kept by content id, so the row stored as 1003-0 selects 1003.
        waitFor { model.uiState.value.contentSelectedIds == setOf("1003") }
        compose.onNodeWithContentDescription(graph.context.getString(R.string.history_delete)).performClick()

        // The deletion must reach the repository, not just the screen. The suspending load runs
        // under runBlocking inside the polled condition.
        waitFor { runBlocking { graph.histories.load() }.isEmpty() }
        waitFor { model.uiState.value.contents.isEmpty() }
        // Lets the recomposition that follows the emptied state land before the nodes are counted.
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText("Episode 1").fetchSemanticsNodes().size)
    }

    @Test
    fun entriesStandUnderTheirDateHeadersWithTheirProgress() {
        graph.syncCatalogue()
        val today = LocalDate.now()
        runBlocking {
            // Two episodes of one series today (the first a quarter watched), another series yesterday.
            graph.histories.add(History("1001-0", "1001", "Episode 1", today.atTime(13, 0), 30_000, 120_000))
            graph.histories.add(History("1001-1", "1001", "Episode 2", today.atTime(12, 0), 60_000, 120_000))
            graph.histories.add(History("1003-4", "1003", "Episode 5", today.minusDays(1).atTime(12, 0), 90_000, 120_000))
        }
        val model = HistoryViewModel(graph.context, graph.contents, graph.histories)
        compose.setContent { History(rememberNavController(), false, model) }

        waitFor { !model.uiState.value.isLoading }
        // Headers are expected in the default locale's MEDIUM date style, so the test formats its
        // two dates the same way to find them.
        val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        for (text in listOf(today.format(format), "Episode 1", "Episode 2", today.minusDays(1).format(format), "Episode 5")) {
            compose.onNodeWithText(text).assertExists()
        }
        // 30_000 of 120_000 is 0.25 of a 0..1 range. The unmerged tree is searched so that a bar
        // inside a merged row node is still found.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.25f, 0f..1f)), useUnmergedTree = true).assertExists()
    }
}
