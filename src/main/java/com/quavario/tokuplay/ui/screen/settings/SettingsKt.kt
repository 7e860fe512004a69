/*
 * Builds the settings screen from SettingsViewModel's uiState, turning each stored setting into an
 * option list plus the index of the current choice. Nothing is shown until loading ends. Six
 * remembered Boolean flags control the dialogs: SettingsContent receives them to open a dialog,
 * and each dialog's dismiss callback sets its flag back to false. Choices are written through
 * settingsViewModel, except theme, which goes to mainViewModel. Clearing the cache runs in a
 * coroutine and reports the result in the Scaffold's snackbar.
 */
package com.quavario.tokuplay.ui.screen.settings

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalResources
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.settings.dialog.showBufferDialog
import com.quavario.tokuplay.ui.screen.settings.dialog.showCacheDialog
import com.quavario.tokuplay.ui.screen.settings.dialog.showClearDialog
import com.quavario.tokuplay.ui.screen.settings.dialog.showQualityDialog
import com.quavario.tokuplay.ui.screen.settings.dialog.showSeekDialog
import com.quavario.tokuplay.ui.screen.settings.dialog.showThemeDialog
import kotlinx.coroutines.launch

@Composable
fun Settings(
    navController: NavController,
    enabled: Boolean,
    mainViewModel: MainViewModel,
    settingsViewModel: SettingsViewModel = hiltViewModel()
) {
    val uiState by settingsViewModel.uiState.collectAsStateWithLifecycle()
    // While loading, the function returns before any state is remembered; after loading ends,
    // recomposition builds the whole screen.
    if (uiState.isLoading) return

    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Themes
    val themes = stringArrayResource(R.array.theme_items)
    val orientations = stringArrayResource(R.array.orientation_items)

    // Seeks
    val seekValues = LocalResources.current.getIntArray(R.array.seek_values)
    val seekDescriptions =
        seekValues.map { stringResource(R.string.item_player_seek_description, it) }
    // indexOf gives -1 when the stored seek is not in the resource array.
    val seekIndex = seekValues.indexOf(uiState.playerSeek)

    // Servers
    val serverTypes: Array<out String> = stringArrayResource(R.array.server_auto_items)
    // Auto maps to index 1 and manual to 0, so the server_auto_items entries must follow that
    // order.
    val serverTypeIndex = if (uiState.isServerAuto) 1 else 0

    // Qualities
    val qualityTypes = stringArrayResource(R.array.quality_items)
    // The stored quality is used directly as the index into qualityTypes.
    val qualityIndex = uiState.videoQuality
    // Quality 0 gets no warning; any other quality gets the "if available" note.
    val qualityWarning = if (uiState.videoQuality == 0) "" else
        stringResource(R.string.text_if_available)

    // Buffers
    val bufferTypes = stringArrayResource(R.array.buffer_items)
    // These positions must line up with the buffer_items labels. For example, a stored 300 gives
    // index 2, and a value not in the list gives -1.
    val bufferValues = listOf(60, 180, 300, 480, 600, 900, 1200)
    val bufferIndex = bufferValues.indexOf(uiState.videoBuffer)

    // Caches
    val cacheValues = listOf(0, 15, 30, 50, 80, 100, 150, 200, 250)
    val cacheValuesDesc = cacheValues.map { "$it MB" }
    val cacheIndex = cacheValues.indexOf(uiState.videoCache)

    // Strings
    val snackbarClearSuccess = stringResource(R.string.message_cache_clear_success)
    val snackbarClearFailure = stringResource(R.string.message_cache_clear_fail)

    // Dialogs
    val showThemeDialog = remember { mutableStateOf(false) }
    val showSeekDialog = remember { mutableStateOf(false) }
    val showQualityDialog = remember { mutableStateOf(false) }
    val showBufferDialog = remember { mutableStateOf(false) }
    val showCacheDialog = remember { mutableStateOf(false) }
    val showClearDialog = remember { mutableStateOf(false) }

    // Theme dialog
    showThemeDialog(showThemeDialog.value, uiState.theme, enabled, mainViewModel::setTheme) {
        showThemeDialog.value = false
    }

    // Seek dialog
    showSeekDialog(
        showSeekDialog.value, uiState, settingsViewModel,
        seekValues, enabled) { showSeekDialog.value = false }

    // Quality dialog
    showQualityDialog(showQualityDialog.value, settingsViewModel,
        qualityTypes, uiState.videoQuality, enabled) { showQualityDialog.value = false }

    // Buffer dialog
    showBufferDialog(showBufferDialog.value, uiState, settingsViewModel,
        bufferTypes, bufferValues, enabled) { showBufferDialog.value = false }

    // Cache dialog
    showCacheDialog(showCacheDialog.value, uiState, settingsViewModel,
        cacheValues, enabled) { showCacheDialog.value = false }

    // Clear dialog
    showClearDialog(showClearDialog.value, enabled,
        { showClearDialog.value = false },
        {
            // The coroutine scope is tied to this composition, so leaving the screen cancels a
            // clear that is still pending.
            coroutineScope.launch() {
                val isClearSuccess = settingsViewModel.setClearCache()

                if (isClearSuccess) {
                    // The cache size is refreshed only after a successful clear, so the shown size
                    // matches the emptied cache.
                    settingsViewModel.updateCacheSize()
                    snackbarHostState.showSnackbar(snackbarClearSuccess)
                } else {
                    snackbarHostState.showSnackbar(snackbarClearFailure)
                }
            }
        })

    // The modifier pads for the navigation bars and for the horizontal system-bar insets, which
    // covers side bars in landscape.
    Scaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)),
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { paddingValues ->
        SettingsContent(themes, uiState, orientations, mainViewModel, seekDescriptions, seekIndex,
            serverTypes, serverTypeIndex, settingsViewModel, qualityTypes, qualityIndex, qualityWarning, bufferTypes,
            bufferIndex, cacheValuesDesc, cacheIndex, navController, showThemeDialog, showSeekDialog,
            showQualityDialog, showBufferDialog, showCacheDialog, showClearDialog, paddingValues)
    }
}
