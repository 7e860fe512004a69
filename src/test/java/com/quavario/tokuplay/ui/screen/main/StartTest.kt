/*
 * Launches MainActivity through ActivityScenario under Robolectric and follows the app from its
 * first screen, with FeedServer on port 8910 serving a per-test copy of the feed data. Stores are
 * cleared before each test and the server is stopped after it. Most tests serve first and then
 * start; the error test starts first so that the first requests fail. editConfig rewrites the
 * copied config.json, which the server rereads on every request, so an edit shows up on the app's
 * next load.
 */
package com.quavario.tokuplay.ui.screen.main

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeDown
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.quavario.tokuplay.ui.screen.addAvcDecoder
import com.quavario.tokuplay.ui.screen.player.PlayerActivity
import com.quavario.tokuplay.ui.screen.waitFor
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import android.content.Context
import com.quavario.tokuplay.data.clearStores
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.FeedServer
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's start as Android runs it: App, then the manifest's launcher activity, against the
 * stand-in server (a copy of its data, so a test can change what it serves).
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * An empty rule because ActivityScenario, not the rule, creates the activity; the rule only
     * finds and drives nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Files.walk yields each directory before its contents, so folders exist before their files
     * are copied. The root comes first with an empty relative path and resolves to the temp dir
     * itself, which REPLACE_EXISTING lets it overwrite while that dir is still empty.
     */
    private val data: Path = Files.createTempDirectory("feed").also { dir ->
        val source = Path.of("stubs/feed/data")
        Files.walk(source).forEach { Files.copy(it, dir.resolve(source.relativize(it).toString()), StandardCopyOption.REPLACE_EXISTING) }
    }
    /**
     * Stays null until serve(), so tearDown stops nothing when a test never served.
     */
    private var server: HttpServer? = null

    private fun serve() {
        // The port is fixed, so the previous test's server must already be stopped. A failed bind
        // surfaces as UncheckedIOException.
        server = FeedServer.start(8910, data)
    }

    private fun editConfig(from: String, to: String) {
        val config = data.resolve("config.json")
        // Replaces every occurrence as plain text. A string that does not occur leaves the file
        // unchanged, and the test then fails on its later wait instead of here.
        Files.writeString(config, Files.readString(config).replace(from, to))
    }

    private fun start() = ActivityScenario.launch(MainActivity::class.java)

    private fun shows(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    // The DataStores live as long as the test JVM; each start begins with them empty.
    @Before
    fun clearStores() = clearStores(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun tearDown() {
        server?.stop(0)
    }

    @Test
    fun theAppStartsThroughSplashAndShowsHomeWithTheCatalogue() {
        serve()
        start()
        // The config's groups, then an item synced from the feed further down the list.
        waitFor { shows("Live now") }
        rule.onAllNodesWithText("Home")[0].assertExists()
        // A lazy list only composes what is on screen, so the first scrollable node is scrolled
        // until the item exists, and only then is it checked.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Ranger Alpha"))
        rule.onAllNodesWithText("Ranger Alpha")[0].assertExists()
        println(rule.onRoot(useUnmergedTree = true).printToString())

        // A tap opens Detail, whose signature check refuses the content under Robolectric.
        rule.onAllNodesWithText("Ranger Alpha")[0].performClick()
        waitFor { shows("Content invalid") }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theTabsSwitchAndMoreOpensSettings() {
        serve()
        start()
        waitFor { shows("Live now") }
        rule.onAllNodesWithText("More")[0].performClick()
        waitFor { shows("Feedback") }
        rule.onAllNodesWithText("Settings")[0].performClick()
        waitFor { shows("Seek step") }
    }

    @Test
    fun aNotificationsContentIdOpensItsDetail() {
        serve()
        // A first start syncs the catalogue; the notification's tap then opens the app again.
        val first = start()
        waitFor { shows("Live now") }
        // Destroys the first activity, so the second launch is a fresh start that carries only the
        // intent's extra.
        first.close()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("contentId", "1002")
        ActivityScenario.launch<MainActivity>(intent)
        waitFor { shows("Content invalid") }
    }

    @Test
    fun aServerThatIsDownShowsTheErrorAndTryAgainRecovers() {
        // No server runs yet, so the app's first requests fail and it shows its error. Serving
        // before the Try again tap lets the retry succeed.
        start()
        waitFor { shows("Network error") }
        serve()
        rule.onAllNodesWithText("Try again")[0].performClick()
        waitFor { shows("Live now") }
    }

    @Test
    fun anotherVersionInTheConfigForcesTheUpdate() {
        // The match is exact text, spacing included, so the copied config.json must hold the vsn
        // key written exactly this way.
        editConfig("\"vsn\": \"3.2.2\"", "\"vsn\": \"3.3.0\"")
        serve()
        start()
        waitFor { shows("Update available") }
        rule.onAllNodesWithText("Download")[0].performClick()
        // The Update screen downloads the package the config names and offers to install it.
        waitFor { shows("3.3.0") && shows("Install") }
    }

    @Test
    fun pullToRefreshLoadsTheConfigAgain() {
        serve()
        start()
        waitFor { shows("Live now") }
        editConfig("Live now", "Live today")
        // Swiping down on the first scrollable node is the pull gesture. The server rereads
        // config.json on each request, so the refresh gets the edited label.
        rule.onAllNodes(hasScrollToNodeAction())[0].performTouchInput { swipeDown() }
        waitFor { shows("Live today") }
    }

    @Test
    fun homesLiveItemPlaysTheServedPlaylist() {
        val samples = AtomicInteger()
        addAvcDecoder { samples.incrementAndGet() }
        serve()
        val scenario = start()
        waitFor { shows("Stand-in Live Channel") }
        rule.onAllNodesWithText("Stand-in Live Channel")[0].performClick()

        // The Player's gate opens the config's promo page; coming back from it starts playback.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Each poll takes the next recorded activity start, so earlier starts are drained until
        // the PlayerActivity start shows up.
        waitFor { rule.waitForIdle(); shadowOf(app).nextStartedActivity?.component?.className == PlayerActivity::class.java.name }
        // Robolectric never shows the started activity, so stopping and resuming MainActivity acts
        // out going to it and coming back.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // The playlist's MPEG-TS segments are fetched and their video samples reach the decoder.
        waitFor { rule.waitForIdle(); samples.get() > 10 }
    }
}
