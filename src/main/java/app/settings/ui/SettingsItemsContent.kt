/*
 * Emits the rows of the settings list: theme and landscape, a player group with seek, automatic
 * server, quality and buffer, then cache size, and a cache-clear row under its own header. Theme,
 * landscape, the server toggle and cache size are read from settingsState on each pass. The seek,
 * server, quality, buffer and cache-size summaries come from indices fixed at construction, so
 * they change only when the screen builds a new instance. Each row's click callback is read back
 * from the composer and rebuilt only when the marker comes back or a check on a captured object
 * returns true.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.StringResources_androidKt
import app.compose.StateValueFunction
import app.callbacks2.SwitchableProducer0
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.item.MenuItem
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.settings.ServerAutoToggle
import com.quavario.tokuplay.ui.screen.settings.SettingsUiState
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel
import util.ArcPaths

class SettingsItemsContent(
    val themeNames: Array<String>,
    val landscapeNames: Array<String>,
    val settingsState: MutableState<SettingsUiState>,
    val mainViewModel: MainViewModel,
    val seekLabels: ArrayList<String>,
    val seekIndex: Int,
    val serverNames: Array<String>,
    val serverIndex: Int,
    val settingsViewModel: SettingsViewModel,
    val qualityNames: Array<String>,
    val qualityIndex: Int,
    val qualitySuffix: String,
    val bufferNames: Array<String>,
    val bufferIndex: Int,
    val cacheSizeLabels: ArrayList<String>,
    val cacheSizeIndex: Int,
    val themeState: MutableState<*>,
    val seekState: MutableState<*>,
    val qualityState: MutableState<*>,
    val bufferState: MutableState<*>,
    val cacheSizeState: MutableState<*>,
    val clearState: MutableState<*>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int) {
        val changed = p3
        val composer = p2 as ComposerImpl
        // The body runs when N returns true for bit 0 of p3 and for whether p3's bits 0x11 differ
        // from 16. For example, p3 = 16 gives 16 and 17 = 16, so the second value is false, while
        // p3 = 17 or p3 = 0 makes it true.
        if (composer.N(changed and 1, (changed and 0x11) != 16)) {
            // Values read back are compared with this marker by identity (===), not by equality.
            val empty = Composer.Companion.a

            val themeHeader = StringResources_androidKt.b(R.string.item_theme_header, composer)
            val themeTitle = StringResources_androidKt.b(R.string.item_theme_title, composer)
            // theme must be a valid index into themeNames, or this throws
            // ArrayIndexOutOfBoundsException; the same holds for every index used for a summary
            // below.
            val themeSummary = themeNames[settingsState.value.theme]
            var onThemeClick = composer.K()
            // The theme callback captures only themeState and a constant, so it is built when the
            // marker comes back; otherwise the object read back is passed on unchanged.
            if (onThemeClick === empty) {
                onThemeClick = StateValueFunction(themeState, 4)
                composer.g0(onThemeClick)
            }
            // Rows that open a group (theme, player, other) pass true first along with a header
            // string; the rest pass false and null.
            MenuItem(true, false, themeHeader, null, themeTitle, themeSummary, null, false, false, false, onThemeClick as () -> Unit, composer, 6, 6, 970)

            val landscapeTitle = StringResources_androidKt.b(R.string.item_landscape_title, composer)
            val landscapeSummary = landscapeNames[settingsState.value.landscape]
            // The switch shows checked only when the landscape index is 0, while the summary text
            // still comes from landscapeNames.
            val landscapeChecked = settingsState.value.landscape == 0
            // Boolean or, not ||, so both f and h are called on every pass whatever the first one
            // returns.
            val landscapeInvalid = composer.f(settingsState) or composer.h(mainViewModel)
            var onLandscapeClick = composer.K()
            // Rebuilt when either check is true, since SwitchableProducer0 holds mainViewModel and
            // settingsState and an older instance would act on the old objects.
            if (landscapeInvalid || onLandscapeClick === empty) {
                // mainViewmodel toggle for orientation
                onLandscapeClick = SwitchableProducer0(4, mainViewModel, settingsState)
                composer.g0(onLandscapeClick)
            }
            MenuItem(false, true, null, null, landscapeTitle, landscapeSummary, null, true, false, landscapeChecked, onLandscapeClick as () -> Unit, composer, 12582960, 0, 333)

            val playerHeader = StringResources_androidKt.b(R.string.item_player_header, composer)
            val seekTitle = StringResources_androidKt.b(R.string.item_player_seek_title, composer)
            // seekIndex is fixed at construction, unlike theme, so this summary does not follow
            // settingsState until a new instance is made.
            val seekSummary = seekLabels[seekIndex]
            var onSeekClick = composer.K()
            if (onSeekClick === empty) {
                onSeekClick = StateValueFunction(seekState, 5)
                composer.g0(onSeekClick)
            }
            MenuItem(true, false, playerHeader, null, seekTitle, seekSummary, null, false, false, false, onSeekClick as () -> Unit, composer, 6, 6, 970)

            val serverAutoTitle = StringResources_androidKt.b(R.string.item_player_server_auto_title, composer)
            val serverAutoSummary = serverNames[serverIndex]
            // The toggle's checked state comes from isServerAuto, while the summary shows
            // serverNames[serverIndex].
            val isServerAuto = settingsState.value.isServerAuto
            val serverAutoInvalid = composer.h(settingsViewModel) or composer.f(settingsState)
            var onServerAutoClick = composer.K()
            // Same rebuild rule as the landscape row, applied to the two objects that
            // ServerAutoToggle captures.
            if (serverAutoInvalid || onServerAutoClick === empty) {
                // toggle for server auto
                onServerAutoClick = ServerAutoToggle(settingsViewModel, settingsState)
                composer.g0(onServerAutoClick)
            }
            MenuItem(false, false, null, null, serverAutoTitle, serverAutoSummary, null, true, false, isServerAuto, onServerAutoClick as () -> Unit, composer, 12582912, 0, 335)

            val qualityTitle = StringResources_androidKt.b(R.string.item_player_quality_title, composer)
            // ArcPaths.join receives the chosen quality name, a single space and qualitySuffix as
            // separate arguments.
            val qualitySummary = ArcPaths.join(qualityNames[qualityIndex], " ", qualitySuffix)
            var onQualityClick = composer.K()
            if (onQualityClick === empty) {
                onQualityClick = StateValueFunction(qualityState, 6)
                composer.g0(onQualityClick)
            }
            MenuItem(false, false, null, null, qualityTitle, qualitySummary, null, false, false, false, onQualityClick as () -> Unit, composer, 0, 6, 975)

            val bufferTitle = StringResources_androidKt.b(R.string.item_player_buffer_title, composer)
            val bufferSummary = bufferNames[bufferIndex]
            var onBufferClick = composer.K()
            if (onBufferClick === empty) {
                onBufferClick = StateValueFunction(bufferState, 7)
                composer.g0(onBufferClick)
            }
            MenuItem(false, false, null, null, bufferTitle, bufferSummary, null, false, false, false, onBufferClick as () -> Unit, composer, 0, 6, 975)

            val cacheSizeTitle = StringResources_androidKt.b(R.string.item_cache_size_title, composer)
            val cacheSizeSummary = cacheSizeLabels[cacheSizeIndex]
            var onCacheSizeClick = composer.K()
            if (onCacheSizeClick === empty) {
                onCacheSizeClick = StateValueFunction(cacheSizeState, 8)
                composer.g0(onCacheSizeClick)
            }
            MenuItem(false, true, null, null, cacheSizeTitle, cacheSizeSummary, null, false, false, false, onCacheSizeClick as () -> Unit, composer, 48, 6, 973)

            val otherHeader = StringResources_androidKt.b(R.string.item_other_header, composer)
            val cacheClearTitle = StringResources_androidKt.b(R.string.item_cache_clear_title, composer)
            // The clear row's summary is cacheSize from settingsState, read on each pass, not a
            // label from cacheSizeLabels.
            val cacheSize = settingsState.value.cacheSize
            var onCacheClearClick = composer.K()
            if (onCacheClearClick === empty) {
                onCacheClearClick = StateValueFunction(clearState, 9)
                composer.g0(onCacheClearClick)
            }
            MenuItem(true, true, otherHeader, null, cacheClearTitle, cacheSize, null, false, false, false, onCacheClearClick as () -> Unit, composer, 54, 6, 968)
        } else {
            // Taken when N returns false, so no row is emitted in this pass.
            composer.Q()
        }
    }
}
