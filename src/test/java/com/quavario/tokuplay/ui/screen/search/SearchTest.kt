/*
 * Tests the Search screen against a DataTestGraph. setUp fetches the config, loads the catalogue
 * with the config's fields and saves the config. It then builds SearchViewModel and composes
 * Search with callbacks that record the clicked label and content. search types a query, sends the
 * IME action and waits for loading to end.
 */
package com.quavario.tokuplay.ui.screen.search

import com.quavario.tokuplay.ui.screen.waitFor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.Data
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val compose = createComposeRule()
    private val graph = DataTestGraph()
    private var label: String? = null
    private var clicked: Content? = null
    private lateinit var model: SearchViewModel

    @Before
    fun setUp() {
        runBlocking {
            // A failed fetch is not Data.Success, so the cast throws and setUp fails right here.
            val require = (graph.data.fetch { } as Data.Success).require
            graph.contents.load(require.extraCode, require.staticFlag, require.retryCount, require.lookupTargets)
            // Saved into graph.requires, which the model is built from.
            graph.requires.save(require)
        }
        // Built as the Hilt component builds it.
        model = SearchViewModel(graph.requires, graph.contents, graph.settings)
        compose.setContent { Search(expanded = false, onLabelClick = { label = it }, onClick = { clicked = it }, onBack = {}, viewModel = model) }
        waitFor { !model.uiState.value.isLoading }
    }

    @After
    fun tearDown() = graph.close()


    private fun search(query: String) {
        compose.onNode(hasSetTextAction()).performTextInput(query)
        compose.onNode(hasSetTextAction()).performImeAction()
        waitFor { !model.uiState.value.isLoading }
    }

    @Test
    fun titleQueryIsNormalisedAndShowsItsItems() {
        // Case and extra spaces are ignored. The item titled Ranger Alpha: The Movie, 1002, comes
        // before 1001.
        search("  RANGER   alpha ")

        assertEquals(listOf("1002", "1001"), model.uiState.value.contents.map { it.id })
        compose.onNodeWithText("Ranger Alpha: The Movie").performClick()
        assertEquals("1002", clicked?.id)
    }

    @Test
    fun tooShortQueryShowsNotFound() {
        // Two letters once trimmed: not searched at all.
        search("  ab   ")

        compose.onNodeWithText("No results").assertExists()
        assertEquals(0, model.uiState.value.contents.size)
    }

    @Test
    fun tagChipReportsItsLabel() {
        // Before any search the screen already shows the tags, with Drama appearing once.
        assertEquals(1, compose.onAllNodesWithText("Drama").fetchSemanticsNodes().size)
        compose.onNodeWithText("Comedy").performClick()
        assertEquals("Comedy", label)
    }
}
