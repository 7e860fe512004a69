package com.quavario.tokuplay.ui.screen.history

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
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
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @get:Rule
    val compose = createComposeRule()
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
        waitFor { model.uiState.value.contentSelectedIds == setOf("1003") }
        compose.onNodeWithContentDescription(graph.context.getString(R.string.history_delete)).performClick()

        waitFor { runBlocking { graph.histories.load() }.isEmpty() }
        waitFor { model.uiState.value.contents.isEmpty() }
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText("Episode 1").fetchSemanticsNodes().size)
    }
}
