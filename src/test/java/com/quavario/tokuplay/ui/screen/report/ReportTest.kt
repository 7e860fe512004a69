/*
 * Sends a report through the Report screen and reads back what the graph's server received. The
 * model gets the content title from a SavedStateHandle. An empty submit must be refused with
 * nothing posted. A typed summary must arrive at /report with title and summary as form fields,
 * after which the success message shows.
 */
package com.quavario.tokuplay.ui.screen.report

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.ui.screen.syncCatalogue
import com.quavario.tokuplay.ui.screen.waitFor
import okhttp3.Request
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    @get:Rule
    val compose = createComposeRule()
    private val graph = DataTestGraph()

    @After
    fun tearDown() = graph.close()

    private fun received(): JSONArray {
        // GET /reports returns every form posted so far, as a JSON array of objects holding path
        // and form.
        val request = Request.Builder().url("http://127.0.0.1:${DataTestGraph.PORT}/reports").build()
        return graph.client.newCall(request).execute().use { JSONArray(it.body.string()) }
    }

    @Test
    fun emptyReportIsRefusedAndAReportReachesTheServer() {
        graph.syncCatalogue()
        // From the Player: Route.Report(contentTitle = the content's title).
        val model = ReportViewModel(SavedStateHandle(mapOf("contentTitle" to "Ranger Alpha")), graph.requires, graph.client)
        compose.setContent { Report(rememberNavController(), model) }
        // Text and click action together pick the send button, not some other text that carries
        // the same label.
        val send = hasText(graph.context.getString(R.string.label_report)) and hasClickAction()

        compose.onNode(send).performClick()
        compose.waitForIdle()
        // Not loading and nothing received: the empty report never left the app.
        assertEquals(false, model.uiState.value.isLoading)
        assertEquals(0, received().length())

        compose.onNode(hasSetTextAction()).performTextInput("Episode 2 stops at 10:00")
        compose.onNode(send).performClick()
        waitFor { model.uiState.value.isSent }
        assertEquals(true, model.uiState.value.isSuccess)

        // The first and only form posted.
        val report = received().getJSONObject(0)
        assertEquals("/report", report.getString("path"))
        assertEquals("Ranger Alpha", report.getJSONObject("form").getString("title"))
        assertEquals("Episode 2 stops at 10:00", report.getJSONObject("form").getString("summary"))
        waitFor { compose.onAllNodes(hasText(graph.context.getString(R.string.message_report_success))).fetchSemanticsNodes().isNotEmpty() }
    }
}
