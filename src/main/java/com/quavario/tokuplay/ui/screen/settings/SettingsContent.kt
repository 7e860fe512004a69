/*
 * Renders the settings list from values the caller has already prepared: display arrays, selected
 * indices and a SettingsUiState. Toggle rows call MainViewModel or SettingsViewModel directly.
 * Rows that need a chooser only set one of the MutableState flags passed in, and the caller shows
 * and dismisses the dialog. Nothing is remembered here, so every summary reflects the arguments of
 * the current composition.
 */
package com.quavario.tokuplay.ui.screen.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.ScrollbarColumn
import com.quavario.tokuplay.ui.component.item.MenuItem
import com.quavario.tokuplay.ui.screen.main.MainViewModel

/**
 * The settings screen body: a top bar (back button and title) over the rows in three groups,
 * theme, player and other. Each summary looks up an array or list by a state value or index, so an
 * out-of-range value throws instead of showing a row. The rows with a dialog only raise its flag.
 */
@Composable
fun SettingsContent(
    themeNames: Array<String>,
    uiState: SettingsUiState,
    landscapeNames: Array<String>,
    mainViewModel: MainViewModel,
    seekLabels: List<String>,
    seekIndex: Int,
    serverNames: Array<out String>,
    serverIndex: Int,
    settingsViewModel: SettingsViewModel,
    qualityNames: Array<String>,
    qualityIndex: Int,
    qualitySuffix: String,
    bufferNames: Array<String>,
    bufferIndex: Int,
    cacheSizeLabels: List<String>,
    cacheSizeIndex: Int,
    navController: NavController,
    themeState: MutableState<Boolean>,
    seekState: MutableState<Boolean>,
    qualityState: MutableState<Boolean>,
    bufferState: MutableState<Boolean>,
    cacheSizeState: MutableState<Boolean>,
    clearState: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    // Only the top of innerPadding is applied; the bottom inset is handled by the list's own
    // content padding further down.
    Column(
        modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 56 dp bar sits outside the scrolling list, so the back button stays visible
        // while the rows scroll.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // navigateUp returns to the previous destination. The start padding is applied inside
            // the 48 dp size, so it shifts the icon rather than widening the button.
            IconButton(
                onClick = { navController.navigateUp() },
                modifier = Modifier
                    .size(48.dp)
                    .padding(start = 8.dp)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            // The title and the icon both use onSurface, so they follow the current theme's
            // colours.
            Text(
                text = stringResource(R.string.label_settings),
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
        }

        // bottom padding keeps the last row above the navigation bar
        val bottomPadding = WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
            .asPaddingValues().calculateBottomPadding()
        // With a 24 dp navigation bar, for example, the list ends with 64 dp of padding, which
        // lets the last row scroll clear of the bar.
        ScrollbarColumn(contentPadding = PaddingValues(bottom = 40.dp + bottomPadding)) {
            // All rows are emitted from one item block. uiState.theme and uiState.orientation are
            // used directly as array indices, so a theme of 2 shows themeNames[2].
            item {
                // isFirst is set on exactly the rows that carry a header; isLast on the last row
                // of each group: landscape, cache size and cache clear.
                MenuItem(
                    isFirst = true,
                    header = stringResource(R.string.item_theme_header),
                    title = stringResource(R.string.item_theme_title),
                    subtitle = themeNames[uiState.theme],
                    onClick = { themeState.value = true }
                )
                // The switch shows checked only when orientation is 0 (rotate); a click turns 0
                // into 1 (portrait) and any other value into 0.
                MenuItem(
                    isLast = true,
                    title = stringResource(R.string.item_landscape_title),
                    subtitle = landscapeNames[uiState.orientation],
                    enabled = true,
                    checked = uiState.orientation == 0,
                    onClick = { mainViewModel.setOrientation(if (uiState.orientation != 0) 0 else 1) }
                )

                // Starts the player group. The caller computes seekIndex and must keep it within
                // seekLabels.
                MenuItem(
                    isFirst = true,
                    header = stringResource(R.string.item_player_header),
                    title = stringResource(R.string.item_player_seek_title),
                    subtitle = seekLabels[seekIndex],
                    onClick = { seekState.value = true }
                )
                // A click writes the inverse of the current auto flag through SettingsViewModel.
                // The subtitle shows serverNames[serverIndex] whether auto is on or off.
                MenuItem(
                    title = stringResource(R.string.item_player_server_auto_title),
                    subtitle = serverNames[serverIndex],
                    enabled = true,
                    checked = uiState.isServerAuto,
                    onClick = { settingsViewModel.setServerAuto(!uiState.isServerAuto) }
                )
                // Unlike the other summaries, this one adds qualitySuffix after a single space.
                MenuItem(
                    title = stringResource(R.string.item_player_quality_title),
                    subtitle = qualityNames[qualityIndex] + " " + qualitySuffix,
                    onClick = { qualityState.value = true }
                )
                // Like quality and seek, this row only raises its flag. The new choice comes back
                // through bufferIndex on a later composition.
                MenuItem(
                    title = stringResource(R.string.item_player_buffer_title),
                    subtitle = bufferNames[bufferIndex],
                    onClick = { bufferState.value = true }
                )
                // Closes the player group even though it is about the cache size; the clear row
                // below opens a separate group with its own header.
                MenuItem(
                    isLast = true,
                    title = stringResource(R.string.item_cache_size_title),
                    subtitle = cacheSizeLabels[cacheSizeIndex],
                    onClick = { cacheSizeState.value = true }
                )

                // Unlike the other rows, this summary is the cache size from the state, not a
                // label looked up by index.
                MenuItem(
                    isFirst = true,
                    isLast = true,
                    header = stringResource(R.string.item_other_header),
                    title = stringResource(R.string.item_cache_clear_title),
                    subtitle = uiState.cacheSize,
                    onClick = { clearState.value = true }
                )
            }
        }
    }
}
