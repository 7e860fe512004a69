/*
 * Builds the scrollable body of a content detail screen inside a BoxWithConstraints. A header
 * column shows the thumbnail, title, info, action buttons, optional resume progress, extra info
 * and a clipped description, and reports its layout coordinates through onHeaderPositioned. Below
 * it, a tab row and a HorizontalPager share pagerState, so tapping a tab moves the pager and
 * swiping changes the selected tab. Each page is handed to DetailPagerPageContent, and the pager's
 * scroll events pass through the caller's nestedScrollConnection alongside the outer scrollState.
 */
package detail

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.detail.DetailButtons
import com.quavario.tokuplay.ui.screen.detail.DetailInfo
import com.quavario.tokuplay.ui.screen.detail.DetailTitle
import com.quavario.tokuplay.ui.screen.detail.DetailUiState
import com.quavario.tokuplay.ui.screen.detail.DetailViewModel
import com.quavario.tokuplay.ui.screen.detail.ContinueProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every value the composable needs is held as constructor state. Callbacks go unchanged to the
 * header widgets and to DetailPagerPageContent, and tabs is a snapshot list, so adding or removing
 * titles recomposes the tab row.
 */
class DetailNormalBoxContent(private val scrollState: ScrollState, private val onHeaderPositioned: (LayoutCoordinates) -> Unit, private val content: Content, private val uiState: DetailUiState, private val onPrimaryAction: () -> Unit, private val onSecondaryAction: () -> Unit, private val onDescriptionClick: () -> Unit, private val onExtraAction: () -> Unit, private val onTrailingAction: () -> Unit, private val context: Context, private val pagerState: PagerState, private val nestedScrollConnection: NestedScrollConnection, private val tabs: SnapshotStateList<String>, private val coroutineScope: CoroutineScope, private val viewModel: DetailViewModel, private val navController: NavController, private val onEpisodeClick: (Int) -> Unit, private val onEpisodeLongClick: (Int) -> Unit) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // maxHeight is the viewport height from the enclosing BoxWithConstraints. It is read here,
        // outside the vertical scroll, because inside that scroll the height constraint is
        // unbounded.
        val maxHeight = scope.maxHeight
        Column(Modifier.fillMaxSize().verticalScroll(scrollState)) {
            // The callback runs after each layout pass and gives the caller the header's current
            // size and position.
            Column(Modifier.wrapContentHeight().onGloballyPositioned { onHeaderPositioned(it) }) {
                Box(Modifier.padding(horizontal = 18.dp)) {
                    // The image keeps a 16:9 ratio across the padded width. The same
                    // surfaceVariant colour fills the rounded box while the image loads and if the
                    // load fails.
                    AsyncImage(model = content.thumbnail, contentDescription = null, modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f).clip(RoundedCornerShape(16.dp)), placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant), error = ColorPainter(MaterialTheme.colorScheme.surfaceVariant))
                }
                Spacer(Modifier.height(12.dp))
                DetailTitle(Modifier.padding(horizontal = 18.dp), content.title)
                Spacer(Modifier.height(4.dp))
                DetailInfo(Modifier.padding(horizontal = 18.dp), uiState)
                Spacer(Modifier.height(12.dp))
                DetailButtons(Modifier.padding(horizontal = 18.dp), uiState, false, null, onPrimaryAction, onSecondaryAction, onDescriptionClick, onExtraAction, onTrailingAction)
                // Resume progress appears only when a saved position exists; a position of 0 or
                // less hides both the spacer and the bar.
                if (uiState.currentPosition > 0L) {
                    Spacer(Modifier.height(12.dp))
                    ContinueProgress(Modifier.padding(horizontal = 18.dp), context, uiState)
                }
                Spacer(Modifier.height(12.dp))
                val extraInfo = content.extraInfo
                // An empty extraInfo adds nothing, so no blank italic line is left.
                if (extraInfo.length > 0) {
                    Text(extraInfo, Modifier.padding(horizontal = 18.dp), MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium, fontStyle = FontStyle.Italic)
                }
                // The description is cut to three lines with an ellipsis. Tapping it calls the
                // same onDescriptionClick that DetailButtons receives.
                Box(Modifier.clickable { onDescriptionClick() }) {
                    Text(content.description, Modifier.padding(start = 18.dp, top = 8.dp, end = 18.dp, bottom = 12.dp), MaterialTheme.colorScheme.onSurface, overflow = TextOverflow.Ellipsis, maxLines = 3, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // Tab row and pager together take exactly one viewport height below the header
            Column(Modifier.height(maxHeight)) {
                // The divider is drawn first and the transparent tab row over it, both anchored
                // bottom-start, so the line shows beneath the tabs.
                Box(Modifier, Alignment.BottomStart) {
                    Divider(color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.15f))
                    // The selected tab and the indicator follow pagerState.currentPage. A tap
                    // launches animateScrollToPage on coroutineScope, because the animation is a
                    // suspend call and cannot run directly inside onClick.
                    PrimaryScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier.fillMaxWidth(),
                        containerColor = Color.Transparent,
                        edgePadding = 2.dp,
                        indicator = { TabRowDefaults.PrimaryIndicator(Modifier.tabIndicatorOffset(pagerState.currentPage)) },
                        divider = {},
                        tabs = {
                            tabs.forEachIndexed { index, title ->
                                Tab(selected = pagerState.currentPage == index, onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } }, text = { Text(title) })
                            }
                        }
                    )
                }
                // fillMaxHeight works only because the parent column has the fixed height
                // maxHeight. A new DetailPagerPageContent is built for each page and invoked with
                // the pager scope.
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().fillMaxHeight().nestedScroll(nestedScrollConnection)) { page ->
                    DetailPagerPageContent(content, uiState, viewModel, navController, onEpisodeClick, onEpisodeLongClick)(this, page)
                }
            }
        }
    }
}
