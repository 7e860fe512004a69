/*
 * Checks that choices made on the Settings screen reach graph.settings. Picking Dark stores theme
 * 2, which the MainViewModel built on the same settings also picks up. Picking the 30 seek option
 * stores 30 and shows in the model's state.
 */
package com.quavario.tokuplay.ui.screen.settings

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createComposeRule()
    private val graph = DataTestGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun themeAndSeekStepAreStored() {
        val main = MainViewModel(graph.settings)
        val model = SettingsViewModel(graph.context, graph.settings)
        compose.setContent { Settings(rememberNavController(), false, main, model) }
        // Resolves string resources, so the test matches what the screen shows in its locale.
        val text = { id: Int -> graph.context.getString(id) }

        waitFor { !model.uiState.value.isLoading }
        compose.onNodeWithText(text(R.string.item_theme_title)).performClick()
        compose.onNodeWithText("Dark").performClick()
        compose.onNodeWithText(text(R.string.button_ok)).performClick()
        waitFor { runBlocking { graph.settings.theme.first() } == 2 }
        assertEquals(2, main.uiState.value.theme)

        compose.onNodeWithText(text(R.string.item_player_seek_title)).performClick()
        // The option is found by its formatted description with 30 filled in.
        compose.onNodeWithText(graph.context.getString(R.string.item_player_seek_description, 30)).performClick()
        compose.onNodeWithText(text(R.string.button_ok)).performClick()
        waitFor { runBlocking { graph.settings.playerSeek.first() } == 30 }
        waitFor { model.uiState.value.playerSeek == 30 }
    }
}
