/*
 * Builds the contents of a lazy-list menu screen: one lazy item that composes a fixed sequence of
 * MenuItem rows, two of them shown only when a field of the current MoreUiState is non-empty.
 * Three row icons are drawn here as 960-unit vector paths. Each is built on the first composition
 * with the ComposeHelper and ArcPaths path steps, then kept in a top-level var so later
 * compositions reuse it. Row clicks navigate with the NavHostController, set one of the two
 * MutableState flags, launch sharing in the given CoroutineScope, or start a view activity for a
 * link taken from the state.
 */
package app.more

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.item.MenuItem
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.screen.more.MoreShareText
import com.quavario.tokuplay.ui.screen.more.MoreUiState
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.Settings
import com.quavario.tokuplay.ui.theme.icons.Share
import com.quavario.tokuplay.ui.theme.icons.chat
import com.quavario.tokuplay.ui.theme.icons.getInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The three menu vectors built below are kept here after their first build.
private var feedback: ImageVector? = null
private var send: ImageVector? = null
/**
 * Like the two above, it is set once inside the composable and never cleared here, so the cached
 * vector lasts for the rest of the process and is shared by every instance of the class.
 */
private var textIconCache: ImageVector? = null

/**
 * Path steps the menu vectors below share: startPath moves to the first point and draws a line to
 * the second; closeWithLines draws lines to both points and closes the contour.
 */
private object ComposeHelper {
    /**
     * Returns a fresh PathBuilder on each call, so each icon gets its own node list; callers keep
     * appending to the returned instance and finally hand its nodes to addPath.
     */
    fun startPath(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder =
        PathBuilder().apply { moveTo(x1, y1); lineTo(x2, y2) }

    /**
     * Finishes a contour back at its start point: in the feedback icon, closeWithLines(b, 255.38,
     * 456.46, 255.38, 544.61) goes to (255.38, 456.46), then to (255.38, 544.61), where startPath
     * began, then closes.
     */
    fun closeWithLines(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.lineTo(x1, y1)
        builder.lineTo(x2, y2)
        builder.close()
    }
}

/** Draws a line to the first point, closes the contour and starts the next one at the second. */
private object ArcPaths {
    /**
     * Lets one contour end and the next begin in a single call; the text icon uses it once.
     */
    fun closeAndMoveTo(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.lineTo(x1, y1)
        builder.close()
        builder.moveTo(x2, y2)
    }
}

/**
 * Holds everything the rows need as constructor values; of these, the clicks write only
 * donateState and creditsState, and each is only ever set to true.
 */
class ScrollbarLazyColumnContent(
    val navController: NavHostController,
    val scope: CoroutineScope,
    val context: Context,
    val uiState: State<MoreUiState>,
    val donateState: MutableState<Boolean>,
    val creditsState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {

    /**
     * All rows go into a single lazy item, so they compose together rather than one by one as the
     * list scrolls; the order is settings, feedback, donate if any, share, group link if any,
     * credits, version.
     */
    override fun invoke(lazyScope: LazyListScope) {
        lazyScope.item {
            // The settings, share, group link and version icons come ready-made from
            // IIcons.Outlined; only the feedback, send and text vectors are built in this file.
            val settingsIcon = IIcons.Outlined.Settings
            val settingsTitle = stringResource(R.string.item_settings_title)
            val settingsDesc = stringResource(R.string.item_settings_description)
            // Only the settings row passes isFirst = true.
            MenuItem(
                onClick = { navController.navigate(Route.Settings) },
                icon = settingsIcon,
                title = settingsTitle,
                subtitle = settingsDesc,
                isFirst = true
            )

            // Build the feedback icon once and cache it
            var feedbackIcon = feedback
            // Checking the top-level var first means the path is built only on the first
            // composition that reaches here; later recompositions reuse the same ImageVector
            // instead of rebuilding its nodes.
            if (feedbackIcon == null) {
                // The 960-unit viewport is drawn at a 24dp default size, so one viewport unit is
                // 0.025dp; for example, the outer frame's left edge at x = 120 lands at 3dp.
                val builder = ImageVector.Builder(
                    name = "Feedback",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 960.0f,
                    viewportHeight = 960.0f
                )
                val brush = SolidColor(Color.Black)
                // The first contour starts and ends at (255.38, 544.61) and uses quadratic curves
                // to round its corners between (466.92, 245.69) and (554.31, 333.85).
                val pathBuilder = ComposeHelper.startPath(255.38f, 544.61f, 343.54f, 544.61f)
                pathBuilder.lineTo(554.31f, 333.85f)
                pathBuilder.quadTo(559.46f, 327.92f, 562.04f, 321.42f)
                pathBuilder.quadTo(564.61f, 314.92f, 564.61f, 308.54f)
                pathBuilder.quadTo(564.61f, 302.15f, 561.92f, 295.89f)
                pathBuilder.quadTo(559.23f, 289.61f, 554.31f, 283.69f)
                pathBuilder.lineTo(517.54f, 245.69f)
                pathBuilder.quadTo(512.39f, 240.54f, 505.61f, 237.96f)
                pathBuilder.quadTo(498.85f, 235.39f, 492.23f, 235.39f)
                pathBuilder.quadTo(485.85f, 235.39f, 479.35f, 237.96f)
                pathBuilder.quadTo(472.85f, 240.54f, 466.92f, 245.69f)
                ComposeHelper.closeWithLines(pathBuilder, 255.38f, 456.46f, 255.38f, 544.61f)
                pathBuilder.moveTo(529.23f, 308.54f)
                pathBuilder.lineTo(529.23f, 308.54f)
                pathBuilder.lineTo(492.23f, 270.77f)
                ComposeHelper.closeWithLines(pathBuilder, 492.23f, 270.77f, 529.23f, 308.54f)
                pathBuilder.moveTo(290.77f, 509.23f)
                pathBuilder.lineTo(290.77f, 471.23f)
                pathBuilder.lineTo(428.69f, 333.31f)
                pathBuilder.lineTo(447.15f, 352.85f)
                pathBuilder.lineTo(465.92f, 372.08f)
                ComposeHelper.closeWithLines(pathBuilder, 328.77f, 509.23f, 290.77f, 509.23f)
                pathBuilder.moveTo(447.15f, 352.85f)
                pathBuilder.lineTo(465.92f, 372.08f)
                pathBuilder.lineTo(465.92f, 372.08f)
                pathBuilder.lineTo(428.69f, 333.31f)
                ComposeHelper.closeWithLines(pathBuilder, 428.69f, 333.31f, 447.15f, 352.85f)
                pathBuilder.moveTo(472.38f, 544.61f)
                pathBuilder.lineTo(704.61f, 544.61f)
                pathBuilder.lineTo(704.61f, 504.61f)
                ComposeHelper.closeWithLines(pathBuilder, 512.39f, 504.61f, 472.38f, 544.61f)
                // Outer frame: a rectangle spanning 120..840 by 120..680 with corners rounded over
                // about 64.6 units, plus a tail from (243.08, 680) down to (120, 803.08).
                pathBuilder.moveTo(120.0f, 803.08f)
                pathBuilder.lineTo(120.0f, 184.61f)
                pathBuilder.quadTo(120.0f, 157.0f, 138.5f, 138.5f)
                pathBuilder.quadTo(157.0f, 120.0f, 184.62f, 120.0f)
                pathBuilder.lineTo(775.39f, 120.0f)
                pathBuilder.quadTo(803.0f, 120.0f, 821.5f, 138.5f)
                pathBuilder.quadTo(840.0f, 157.0f, 840.0f, 184.61f)
                pathBuilder.lineTo(840.0f, 615.39f)
                pathBuilder.quadTo(840.0f, 643.0f, 821.5f, 661.5f)
                pathBuilder.quadTo(803.0f, 680.0f, 775.39f, 680.0f)
                ComposeHelper.closeWithLines(pathBuilder, 243.08f, 680.0f, 120.0f, 803.08f)
                // The inner frame is inset 40 units to 160..800 by 160..640 and traced in the
                // opposite direction to the outer one, so under the default non-zero fill rule it
                // cuts a hole and only a 40-unit border plus the tail stays filled.
                pathBuilder.moveTo(226.0f, 640.0f)
                pathBuilder.lineTo(775.39f, 640.0f)
                pathBuilder.quadTo(784.61f, 640.0f, 792.31f, 632.31f)
                pathBuilder.quadTo(800.0f, 624.61f, 800.0f, 615.39f)
                pathBuilder.lineTo(800.0f, 184.61f)
                pathBuilder.quadTo(800.0f, 175.39f, 792.31f, 167.69f)
                pathBuilder.quadTo(784.61f, 160.0f, 775.39f, 160.0f)
                pathBuilder.lineTo(184.62f, 160.0f)
                pathBuilder.quadTo(175.38f, 160.0f, 167.69f, 167.69f)
                pathBuilder.quadTo(160.0f, 175.39f, 160.0f, 184.61f)
                ComposeHelper.closeWithLines(pathBuilder, 160.0f, 705.77f, 226.0f, 640.0f)
                pathBuilder.moveTo(160.0f, 640.0f)
                pathBuilder.lineTo(160.0f, 640.0f)
                pathBuilder.lineTo(160.0f, 184.61f)
                pathBuilder.quadTo(160.0f, 175.39f, 160.0f, 167.69f)
                pathBuilder.quadTo(160.0f, 160.0f, 160.0f, 160.0f)
                pathBuilder.lineTo(160.0f, 160.0f)
                pathBuilder.quadTo(160.0f, 160.0f, 160.0f, 167.69f)
                pathBuilder.quadTo(160.0f, 175.39f, 160.0f, 184.61f)
                pathBuilder.lineTo(160.0f, 615.39f)
                pathBuilder.quadTo(160.0f, 624.61f, 160.0f, 632.31f)
                pathBuilder.quadTo(160.0f, 640.0f, 160.0f, 640.0f)
                pathBuilder.lineTo(160.0f, 640.0f)
                pathBuilder.close()
                // Only a fill brush is given and no stroke, so strokeLineMiter has no visible
                // effect; pathFillType stays at its non-zero default, which the hole contours rely
                // on.
                builder.addPath(
                    pathData = pathBuilder.nodes,
                    fill = brush,
                    strokeLineMiter = 4.0f
                )
                feedbackIcon = builder.build()
                feedback = feedbackIcon
            }

            val feedbackTitle = stringResource(R.string.item_feedback_title)
            val feedbackDesc = stringResource(R.string.item_feedback_description)
            MenuItem(
                onClick = { navController.navigate(Route.Report("")) },
                icon = feedbackIcon,
                title = feedbackTitle,
                subtitle = feedbackDesc
            )

            // Reading uiState.value during composition subscribes this item to the state, so the
            // donate row appears or disappears on recomposition as donate turns non-empty or
            // empty.
            if (!uiState.value.donate.isEmpty()) {
                // Build the send icon once and cache it
                var sendIcon = send
                if (sendIcon == null) {
                    val builder2 = ImageVector.Builder(
                        name = "Send",
                        defaultWidth = 24.0f.dp,
                        defaultHeight = 24.0f.dp,
                        viewportWidth = 960.0f,
                        viewportHeight = 960.0f
                    )
                    // The group scales the send shape by 1.2 about the pivot (240, 480): the tip
                    // at x = 776.92 moves to 240 + 1.2 × 536.92 ≈ 884.3, and the left edge at x =
                    // 160 moves to 144, with y = 480 unchanged.
                    builder2.addGroup(
                        name = "",
                        rotate = 0.0f,
                        pivotX = 240.0f,
                        pivotY = 480.0f,
                        scaleX = 1.2f,
                        scaleY = 1.2f,
                        translationX = 0.0f,
                        translationY = 0.0f,
                        clipPathData = EmptyPath
                    )
                    val brush2 = SolidColor(Color.Black)
                    // Outer triangle: from (160, 740) up to (160, 220), across to the tip (776.92,
                    // 480), then back to the start.
                    val pathBuilder2 = ComposeHelper.startPath(160.0f, 740.0f, 160.0f, 220.0f)
                    ComposeHelper.closeWithLines(pathBuilder2, 776.92f, 480.0f, 160.0f, 740.0f)
                    // The inner contour runs the opposite way round, so it becomes a hole; its
                    // detour through (393.85, 480) leaves a filled wedge pointing in from the left
                    // edge between y = 435.39 and 524.61.
                    pathBuilder2.moveTo(200.0f, 680.0f)
                    pathBuilder2.lineTo(674.0f, 480.0f)
                    pathBuilder2.lineTo(200.0f, 280.0f)
                    pathBuilder2.lineTo(200.0f, 435.39f)
                    pathBuilder2.lineTo(393.85f, 480.0f)
                    ComposeHelper.closeWithLines(pathBuilder2, 200.0f, 524.61f, 200.0f, 680.0f)
                    pathBuilder2.moveTo(200.0f, 680.0f)
                    pathBuilder2.lineTo(200.0f, 480.0f)
                    pathBuilder2.lineTo(200.0f, 280.0f)
                    pathBuilder2.lineTo(200.0f, 435.39f)
                    pathBuilder2.lineTo(200.0f, 435.39f)
                    pathBuilder2.lineTo(200.0f, 524.61f)
                    ComposeHelper.closeWithLines(pathBuilder2, 200.0f, 524.61f, 200.0f, 680.0f)
                    builder2.addPath(
                        pathData = pathBuilder2.nodes,
                        fill = brush2,
                        strokeLineMiter = 4.0f
                    )
                    // clearGroup ends the scaled group opened above; addPath must stay between the
                    // two calls for the 1.2 scale to apply to the send path.
                    builder2.clearGroup()
                    sendIcon = builder2.build()
                    send = sendIcon
                }

                val donateTitle = stringResource(R.string.item_donate_title)
                val donateDesc = stringResource(R.string.item_donate_description)
                MenuItem(
                    onClick = { donateState.value = true },
                    icon = sendIcon,
                    title = donateTitle,
                    subtitle = donateDesc
                )
            }

            // shareText is resolved during composition with the url from the current state, so a
            // click shares the caption as it stood at the last composition.
            val shareText = stringResource(R.string.item_share_caption, uiState.value.url)
            val shareIcon = IIcons.Outlined.Share
            val shareTitle = stringResource(R.string.item_share_title)
            val shareDesc = stringResource(R.string.item_share_description)
            // The sharing work runs in a coroutine launched in the supplied scope, so it follows
            // that scope's lifetime rather than the click's.
            MenuItem(
                onClick = { scope.launch { MoreShareText(context, shareText)() } },
                icon = shareIcon,
                title = shareTitle,
                subtitle = shareDesc
            )

            // The row shows only for a non-empty group; its click reads uiState.value.group again
            // at click time, parses it as a URI and starts an ACTION_VIEW activity for it.
            if (uiState.value.group.length > 0) {
                val telegramIcon = IIcons.Outlined.chat
                val telegramTitle = stringResource(R.string.item_telegram_title)
                val telegramDesc = stringResource(R.string.item_telegram_description)
                MenuItem(
                    onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uiState.value.group))) },
                    icon = telegramIcon,
                    title = telegramTitle,
                    subtitle = telegramDesc
                )
            }

            // Build the text icon once and cache it
            var textIcon = textIconCache
            if (textIcon == null) {
                val builder3 = ImageVector.Builder(
                    name = "Text",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 960.0f,
                    viewportHeight = 960.0f
                )
                val brush3 = SolidColor(Color.Black)
                // Inner page outline: a 200..760 square with a diagonal cut from (575.46, 200) to
                // (760, 384.54) at the top right and its other corners rounded.
                val pathBuilder3 = ComposeHelper.startPath(224.62f, 760.0f, 735.39f, 760.0f)
                pathBuilder3.quadTo(746.15f, 760.0f, 753.08f, 753.08f)
                pathBuilder3.quadTo(760.0f, 746.15f, 760.0f, 735.39f)
                pathBuilder3.lineTo(760.0f, 384.54f)
                pathBuilder3.lineTo(575.46f, 200.0f)
                pathBuilder3.lineTo(224.62f, 200.0f)
                pathBuilder3.quadTo(213.85f, 200.0f, 206.92f, 206.92f)
                pathBuilder3.quadTo(200.0f, 213.85f, 200.0f, 224.61f)
                pathBuilder3.lineTo(200.0f, 735.39f)
                pathBuilder3.quadTo(200.0f, 746.15f, 206.92f, 753.08f)
                pathBuilder3.quadTo(213.85f, 760.0f, 224.62f, 760.0f)
                pathBuilder3.close()
                // The outer page outline lies 40 units further out (160..800), with its cut
                // running from (591.54, 160) to (800, 368.46); it is traced opposite to the inner
                // one, so the band between them is the filled border.
                pathBuilder3.moveTo(224.62f, 800.0f)
                pathBuilder3.quadTo(197.77f, 800.0f, 178.88f, 781.12f)
                pathBuilder3.quadTo(160.0f, 762.23f, 160.0f, 735.39f)
                pathBuilder3.lineTo(160.0f, 224.61f)
                pathBuilder3.quadTo(160.0f, 197.77f, 178.88f, 178.88f)
                pathBuilder3.quadTo(197.77f, 160.0f, 224.62f, 160.0f)
                pathBuilder3.lineTo(591.54f, 160.0f)
                pathBuilder3.lineTo(800.0f, 368.46f)
                pathBuilder3.lineTo(800.0f, 735.39f)
                pathBuilder3.quadTo(800.0f, 762.23f, 781.12f, 781.12f)
                pathBuilder3.quadTo(762.23f, 800.0f, 735.39f, 800.0f)
                // Closes the outer outline at (224.62, 800), its start point, then begins the
                // first bar at (300, 640).
                ArcPaths.closeAndMoveTo(pathBuilder3, 224.62f, 800.0f, 300.0f, 640.0f)
                // Three bars, each 40 units tall: 300..660 at y 600..640 and at y 460..500, and a
                // shorter 300..529.23 at y 320..360.
                pathBuilder3.lineTo(660.0f, 640.0f)
                pathBuilder3.lineTo(660.0f, 600.0f)
                ComposeHelper.closeWithLines(pathBuilder3, 300.0f, 600.0f, 300.0f, 640.0f)
                pathBuilder3.moveTo(300.0f, 500.0f)
                pathBuilder3.lineTo(660.0f, 500.0f)
                pathBuilder3.lineTo(660.0f, 460.0f)
                ComposeHelper.closeWithLines(pathBuilder3, 300.0f, 460.0f, 300.0f, 500.0f)
                pathBuilder3.moveTo(300.0f, 360.0f)
                pathBuilder3.lineTo(529.23f, 360.0f)
                pathBuilder3.lineTo(529.23f, 320.0f)
                ComposeHelper.closeWithLines(pathBuilder3, 300.0f, 320.0f, 300.0f, 360.0f)
                pathBuilder3.moveTo(200.0f, 760.0f)
                pathBuilder3.quadTo(200.0f, 760.0f, 200.0f, 753.08f)
                pathBuilder3.quadTo(200.0f, 746.15f, 200.0f, 735.39f)
                pathBuilder3.lineTo(200.0f, 224.61f)
                pathBuilder3.quadTo(200.0f, 213.85f, 200.0f, 206.92f)
                pathBuilder3.quadTo(200.0f, 200.0f, 200.0f, 200.0f)
                pathBuilder3.lineTo(200.0f, 200.0f)
                pathBuilder3.lineTo(200.0f, 384.54f)
                pathBuilder3.lineTo(200.0f, 735.39f)
                pathBuilder3.quadTo(200.0f, 746.15f, 200.0f, 753.08f)
                pathBuilder3.quadTo(200.0f, 760.0f, 200.0f, 760.0f)
                pathBuilder3.lineTo(200.0f, 760.0f)
                pathBuilder3.close()
                builder3.addPath(
                    pathData = pathBuilder3.nodes,
                    fill = brush3,
                    strokeLineMiter = 4.0f
                )
                textIcon = builder3.build()
                textIconCache = textIcon
            }

            // Like donate, the credits click only sets its flag to true; nothing in this file sets
            // either flag back to false.
            val creditsTitle = stringResource(R.string.item_credits_title)
            val creditsDesc = stringResource(R.string.item_credits_description)
            MenuItem(
                onClick = { creditsState.value = true },
                icon = textIcon,
                title = creditsTitle,
                subtitle = creditsDesc
            )

            val infoIcon = IIcons.Outlined.getInfo
            val versionTitle = stringResource(R.string.item_version_title)
            // version is read from the state during composition, so the row's subtitle follows
            // uiState on recomposition.
            val version = uiState.value.version
            // The version row shows the version string from uiState as its description and, as the
            // last row, passes isLast = true.
            MenuItem(
                onClick = {},
                icon = infoIcon,
                title = versionTitle,
                subtitle = version,
                isLast = true
            )
        }
    }
}
