/*
 * Hands the settings rows to a lazy list. When invoked with the list's scope, it forwards all of
 * its constructor values unchanged into a SettingsItemsContent. It then passes that object,
 * wrapped in a ComposableLambdaImpl, to the lazy-list call.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.settings.SettingsUiState
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel

class SettingsListContent(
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
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The Function1 signature takes Any?, so an argument that is not a LazyListScope fails
        // here with ClassCastException.
        val scope = p1 as LazyListScope
        // A new SettingsItemsContent is built on every call, and its arguments follow that class's
        // constructor order exactly, so a new field must go in the same position in both classes.
        val content = SettingsItemsContent(
            themeNames, landscapeNames, settingsState, mainViewModel, seekLabels, seekIndex,
            serverNames, serverIndex, settingsViewModel, qualityNames, qualityIndex, qualitySuffix,
            bufferNames, bufferIndex, cacheSizeLabels, cacheSizeIndex, themeState, seekState,
            qualityState, bufferState, cacheSizeState, clearState
        )
        // all settings rows go into a single lazy list item
        androidx.compose.foundation.lazy.c.a(scope, ComposableLambdaImpl(1110650047, content, true))
    }
}
