/*
 * Builds the app's home screen from one HomeViewModel whose uiState drives every choice here. Home
 * shows the error dialog, asks once for notification permission on Android 13 and newer, and
 * switches between four tab bodies inside HomeNavigationBar. HomeContent draws the header, the
 * category tabs, the options sheet and a pull-to-refresh list of groups, and each group routes
 * clicks to detail, player, browse or the History tab. The category tabs and the sheet both call
 * selectCategory and then scroll the list to the top. A "contentId" extra on the launching intent
 * opens its detail page one time.
 */
package com.quavario.tokuplay.ui.screen.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.ui.component.SelectionAlertDialog
import com.quavario.tokuplay.ui.component.BottomSheet
import com.quavario.tokuplay.ui.component.isSheetVisible
import com.quavario.tokuplay.ui.screen.bookmark.Bookmark
import com.quavario.tokuplay.ui.screen.history.History
import com.quavario.tokuplay.ui.screen.more.More
import androidx.compose.animation.AnimatedContent
import com.quavario.tokuplay.ui.component.item.GroupItem
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.menu
import com.quavario.tokuplay.ui.theme.icons.logo
import com.quavario.tokuplay.ui.screen.player.PlayerActivity
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.util.OnLifecycleEvent
import com.quavario.tokuplay.ui.util.fadingEdge
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Composable
fun Home(
    navController: NavHostController,
    isPermissionShown: Boolean,
    model: HomeViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // When the context is not an Activity, the composable returns without drawing anything.
    val activity = context as? Activity ?: return
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Holds whether notifications are already allowed: true below API 33, where no runtime
    // permission exists, or when the permission is granted. The effect keyed on isLoading reads
    // it.
    var notificationClick by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        notificationClick = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    // The permission result is not read. Whether the user grants or denies, the view model is told
    // the prompt was shown, so the request is not repeated.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { permission ->
        model.onPermissionShown()
    }

    // Runs again each time isLoading changes. For example, on API 34 with the permission not
    // granted and uiState.isPermissionShown false, the first change from loading to loaded
    // launches the system prompt.
    LaunchedEffect(uiState.isLoading) {
        if (!uiState.isLoading && !notificationClick && !uiState.isPermissionShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // Enabled only off the Home tab. There, back returns to tab 0 instead of leaving. On tab 0 the
    // handler is off and back falls through to the system.
    BackHandler (uiState.selectedTab != 0) {
        model.onSelectTab(0)
    }

    // Visible while errorTitle is non-empty. Confirm retries through refresh, and dismiss closes
    // the whole activity. Whether the dialog can be dismissed follows the isPermissionShown
    // parameter, not the field of the same name in uiState.
    SelectionAlertDialog(
        show = uiState.errorTitle.isNotEmpty(),
        allowDismiss = isPermissionShown,
        title = uiState.errorTitle,
        text = uiState.errorDescription,
        farmConfirmButton = stringResource(R.string.button_try),
        farmDismissButton = stringResource(R.string.button_close),
        onDismiss = {
            activity.finish()
        },
        onConfirm = { model.refresh() },
    )

    HomeNavigationBar(
        visible = isPermissionShown, selectedIndex = uiState.selectedTab, onClick = { model.onSelectTab(it) },
        content = {
            // The tab switch: 0 Home, 1 History, 2 Bookmark, 3 More.
            AnimatedContent(targetState = uiState.selectedTab, label = "tab") { tab ->
                when (tab) {
                    // Receives the same view model instance, so category choice and tab switches
                    // share one state.
                    0 -> HomeContent(navController, model, uiState, isPermissionShown)
                    1 -> History(navController, isPermissionShown)
                    2 -> Bookmark(navController, isPermissionShown)
                    3 -> More(navController, isPermissionShown)
                }
            }
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeContent(
    navController: NavHostController,
    viewModel: HomeViewModel,
    uiState: HomeUiState,
    isPermissionShown: Boolean
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Starting the player and reading the launch intent both need a ComponentActivity. Without
    // one, nothing is drawn.
    val activity = context as? ComponentActivity ?: return
    val intent = activity.intent
    // Empty when the launching intent carries no "contentId" extra.
    val contentId = intent?.getStringExtra("contentId") ?: ""
    val listState = rememberLazyListState()
    // Given only to the history group's row, not to the vertical list.
    val pagerState = rememberLazyListState()

    // Each time OnLifecycleEvent runs this block, the current category is selected again. The
    // block then waits for the first moment the history row is scrolled past its first item.
    // take(1) ends the collection after that single reset, so the coroutine finishes instead of
    // watching forever.
    OnLifecycleEvent {
        scope.launch {
            viewModel.selectCategory(uiState.categoryId)
            // Once the row has been scrolled away from its start, bring it back to the first item
            snapshotFlow { pagerState.firstVisibleItemIndex }
                .filter { it > 0 }
                .take(1)
                .collect {
                    delay(100)
                    pagerState.scrollToItem(0)
                }
        }
    }

    // The sheet stays hidden while the permission flow is shown. Dismissing it hides the menu.
    OptionsSheet(
        uiState.isShowMenu && !isPermissionShown,
        uiState.categoryId,
        uiState.labels,
        onClick = {
            scope.launch {
                // Runs in one coroutine, so the list scrolls to the top only after the new
                // category is selected.
                viewModel.selectCategory(it)
                listState.animateScrollToItem(0)
            }
        },
        onDismiss = { viewModel.hideMenu() }
    )

    // Stacks a 42dp header row, the category tab row, and the refreshable list, which takes the
    // remaining height.
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .background(MaterialTheme.colorScheme.background),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(18.dp))
            Icon(
                imageVector = IIcons.Filled.logo,
                contentDescription = null,
                modifier = Modifier.height(28.dp),
                tint = MaterialTheme.colorScheme.primary
            )

            // Shown only when a version is known, prefixed with "v" (for example "2.3" becomes
            // "v2.3"), and pinned to the bottom of the header.
            if (uiState.version.isNotEmpty()) {
                Text(
                    text = "v${uiState.version}",
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(start = 3.dp, bottom = 11.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    letterSpacing = 0.15.sp,
                    lineHeight = 14.sp,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Takes all free width, which pushes the buttons that follow to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // The button appears only when chatbox is non-empty. It opens PlayerActivity with the
            // chatbox value passed as the "URL" extra.
            if (uiState.chatbox.isNotEmpty()) {
                IconButton(
                    onClick = {
                        scope.launch {
                            val playerIntent = Intent(context, PlayerActivity::class.java)
                            playerIntent.putExtra("URL", uiState.chatbox)
                            (context as ComponentActivity).startActivity(playerIntent)
                        }
                    }
                ) {
                    Icon(
                        imageVector = IIcons.Outlined.menu,
                        contentDescription = null,
                    )
                }
            }
            // Opens Browse with its default arguments, unlike the header click below, which passes
            // a category and a group.
            IconButton(
                onClick = {
                    navController.navigate(route = Route.Browse())
                }
            ) {
                Icon(
                    imageVector = IIcons.Outlined.menu,
                    contentDescription = null,
                )
            }

            Spacer(
                modifier = Modifier
                    .width(8.dp)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // categoryId serves directly as the index into labels. Indicator and divider are
            // empty, so only each Tab's selected state marks the current category.
            ScrollableTabRow(
                selectedTabIndex = uiState.categoryId,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fadingEdge(24.dp),
                containerColor = MaterialTheme.colorScheme.background,
                edgePadding = 14.dp,
                indicator = {},
                divider = {},
            ) {
                // A label's position is the category id passed to selectCategory.
                uiState.labels.forEachIndexed { index, label ->
                    Tab(
                        selected = index == uiState.categoryId,
                        onClick = {
                            scope.launch {
                                viewModel.selectCategory(index)
                                listState.animateScrollToItem(0)
                            }
                        },
                        text = { Text(text = label) }
                    )
                }
            }

            // Hidden while the permission flow is shown. showMenu sets isShowMenu, and
            // OptionsSheet opens only while isShowMenu is true and isPermissionShown is false.
            if (!isPermissionShown) {
                Box(
                    modifier = Modifier
                        .background(Color.Transparent, CircleShape)
                        .clip(CircleShape)
                        .size(38.dp)
                        .clickable { viewModel.showMenu() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = IIcons.Outlined.menu,
                        contentDescription = "Menu",
                        modifier = Modifier.size(24.dp),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
        }

        // The refresh spinner follows isLoading, so it also appears during loads that were not
        // started by a pull.
        PullToRefreshBox(
            isRefreshing = uiState.isLoading,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // The extra is removed before navigating. Later compositions then read an empty
            // contentId from the same intent, so the detail page opens only once.
            LaunchedEffect(contentId) {
                if (contentId.isNotEmpty()) {
                    intent?.removeExtra("contentId")
                    navController.navigate(route = Route.Detail(contentId))
                }
            }

            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize()
            ) {
                // Items are keyed by position. A group that moves in the list is treated as a
                // different item.
                itemsIndexed(uiState.category?.groups.orEmpty(), key = { index, _ -> index }) { index, group ->
                    val isHistory = group.target == "#HIS"
                    // History and tag rows are hidden while they have nothing to show
                    val isEmptyGroup = isHistory && group.contents.isEmpty() ||
                        group.target == "#TAG" && group.contents.isEmpty()
                    // Only "#HIS" and "#TAG" groups are dropped when empty. Any other group is
                    // drawn even with no contents.
                    if (!isEmptyGroup) {
                        // Only the history group receives pagerState, which is the row the
                        // lifecycle block scrolls back to its start.
                        GroupItem(
                            group = group,
                            scope = scope,
                            state = if (isHistory) pagerState else null,
                            isFocused = isPermissionShown,
                            onHeaderClick = {
                                if (isHistory) {
                                    // The history header switches to the History tab in place
                                    // instead of navigating.
                                    viewModel.onSelectTab(1)
                                } else {
                                    // Other headers open Browse at the current category and this
                                    // group's position in it.
                                    navController.navigate(route = Route.Browse(uiState.categoryId, index))
                                }
                            },
                            onItemClick = { content ->
                                if (content.isDirect) {
                                    // Direct content skips the detail page. Its server list is
                                    // encoded to a JSON string so it can travel as a Player route
                                    // argument.
                                    navController.navigate(
                                        route = Route.Player(
                                            isMovie = true,
                                            contentTitle = content.title,
                                            servers = Json.encodeToString(
                                                ListSerializer(Server.serializer()),
                                                content.servers
                                            )
                                        )
                                    )
                                } else {
                                    navController.navigate(route = Route.Detail(content.id))
                                }
                            },
                            onLabelClick = { label ->
                                navController.navigate(route = Route.Browse(label = label))
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the category labels as a full-height bottom sheet and reports the tapped label's position
 * through onClick. The entry at `index` is drawn in the primary color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsSheet(
    expanded: Boolean,
    index: Int,
    items: List<String>,
    onClick: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height with no half-open
    // step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Draws nothing when isSheetVisible, given the expanded flag, the sheet state and onDismiss,
    // reports the sheet as not visible.
    if (!isSheetVisible(expanded, sheetState, onDismiss)) return

    BottomSheet(
        showDragHandle = false,
        shape = MaterialTheme.shapes.extraLarge,
        tonalElevation = 0f,
        containerColor = MaterialTheme.colorScheme.surfaceDim,
        sheetState = sheetState,
        onDismiss = onDismiss
    ) {
        // Each label is one full-width row. A tap passes the row's position, which callers treat
        // as a category id.
        items.forEachIndexed { itemIndex, label ->
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick(itemIndex) }
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                color = if (itemIndex == index) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
            )
        }
    }
}
