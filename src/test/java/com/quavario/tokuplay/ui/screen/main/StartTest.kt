package com.quavario.tokuplay.ui.screen.main

import com.quavario.tokuplay.ui.screen.waitFor
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.assertIsDisplayed
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.FeedServer
import java.nio.file.Path

/**
 * The app's start as Android runs it: App, then the manifest's launcher activity, against the
 * stand-in server. Prints what the screen holds.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theAppStartsThroughSplashAndShowsHomeWithTheCatalogue() {
        // The config's groups, then an item synced from the feed further down the list.
        waitFor { rule.onAllNodes(hasText("Live now")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("Home")[0].assertIsDisplayed()
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Ranger Alpha"))
        rule.onAllNodesWithText("Ranger Alpha")[0].assertIsDisplayed()
        println(rule.onRoot(useUnmergedTree = true).printToString())
    }


    companion object {
        private lateinit var server: HttpServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = FeedServer.start(8910, Path.of("stubs/feed/data"))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop(0)
    }
}
