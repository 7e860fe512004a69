/*
 * Checks the Bookmark screen end to end against a DataTestGraph. After syncing the catalogue and
 * bookmarking item 1001, the model's state lists that item and the screen shows its title.
 * Clearing everything through selection mode then empties both the state and the stored bookmarks,
 * and the screen shows its empty title.
 */
package com.quavario.tokuplay.ui.screen.bookmark

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.ui.screen.syncCatalogue
import com.quavario.tokuplay.ui.screen.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * A fresh graph for each test instance, closed in tearDown.
     */
    private val graph = DataTestGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun bookmarkShowsAndClears() {
        graph.syncCatalogue()
        runBlocking { graph.bookmarks.add("1001") }
        val model = BookmarkViewModel(graph.contents, graph.bookmarks)
        compose.setContent { Bookmark(rememberNavController(), false, model) }

        // Waits on the model's state rather than on the UI, so the text checks run only once the
        // list has loaded.
        waitFor { model.uiState.value.contents.map { it.id } == listOf("1001") }
        // Index 0, because the title can appear in more than one node.
        compose.onAllNodesWithText("Ranger Alpha")[0].assertExists()

        // Clear all: selection mode, select all, remove, confirm.
        val text = { id: Int -> graph.context.getString(id) }
        compose.onNodeWithContentDescription(text(R.string.bookmark_clear)).performClick()
        compose.onNodeWithText(text(R.string.text_choose_all)).performClick()
        compose.onNodeWithContentDescription(text(R.string.bookmark_remove_group)).performClick()
        compose.onNodeWithText(text(R.string.button_yes)).performClick()

        // Removal runs asynchronously. The store and the empty title are checked only after the
        // state is empty.
        waitFor { model.uiState.value.contents.isEmpty() }
        assertFalse(runBlocking { graph.bookmarks.isExist("1001") })
        compose.onNodeWithText(text(R.string.screen_no_item_title)).assertExists()
    }
}
