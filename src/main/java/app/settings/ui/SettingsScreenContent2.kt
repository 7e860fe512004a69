/*
 * Lays out the settings screen inside the PaddingValues it is given. A top-padded column holds a
 * row with a back button and the settings title, followed by a scrolling list whose content is a
 * SettingsListContent. Column and row are emitted by hand through the composer in a fixed
 * sequence, so each Z() opening is matched by a later p(true). The list content and the back
 * callback are read back from the composer and rebuilt only when a check on one of their inputs
 * returns true.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsKt
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.navigation.NavController
import app.ui.callbacks.NavControllerAction
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.ScrollbarColumn
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.settings.`ComposableSingletons$SettingsKt`
import com.quavario.tokuplay.ui.screen.settings.SettingsUiState
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel
import helper.ComposeHelper

class SettingsScreenContent2(
    val themeNames: Array<String>,
    val settingsState: MutableState<*>,
    val landscapeNames: Array<String>,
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
    val navController: NavController,
    val themeState: MutableState<*>,
    val seekState: MutableState<*>,
    val qualityState: MutableState<*>,
    val bufferState: MutableState<*>,
    val cacheSizeState: MutableState<*>,
    val clearState: MutableState<*>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        p1: PaddingValues, p2: Composer,
        p3: Int) {
        val innerPadding = p1
        var changed = p3
        // If bits 0x6 of p3 are clear, they are filled from f(innerPadding): 4 when it returns
        // true, 2 when it returns false.
        if ((changed and 6) == 0) {
            changed = changed or (if ((p2 as ComposerImpl).f(innerPadding)) 4 else 2)
        }
        val composer = p2 as ComposerImpl
        // For example, p3 = 16 with f false gives changed = 18, and 18 and 0x13 = 18, so the
        // second value is false. With f true, changed = 20 and 20 and 0x13 = 16, so it is true.
        if (composer.N(changed and 1, (changed and 0x13) != 18)) {
            val topPadding = innerPadding.d()
            val modifier = Modifier.Companion.a

            // Column holding the top bar and the settings list
            val columnModifier = PaddingKt.k(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
            val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
            val columnKeyHash = composer.T
            // Folds the 64-bit T into an Int by xoring its high and low halves. For T =
            // 0x100000002, T ushr 32 = 1, the xor is 0x100000003 and toInt() keeps 3.
            val columnKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocals = composer.l()
            val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
            val nodeFactory = ComposeUiNode.Companion.b
            composer.Z()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.a(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.a(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            // || short-circuits, so K() is called only when S is false. The key hash is updated
            // only when S is true or the value read back differs from columnKey.
            if (composer.S || composer.K() != columnKey) {
                ComposeHelper.updateCompositeKeyHash(columnKey, composer, columnKey, setKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            Updater.a(composer, columnMaterialized, setModifier)

            // Top bar row with the back button and the title
            val rowModifier = SizeKt.c(SizeKt.b(modifier, 1.0f), 56.0f)
            val verticalAlignment = Alignment.Companion.k
            val rowPolicy = RowKt.a(Arrangement.a, verticalAlignment, composer, 48)
            val rowKeyHash = composer.T
            val rowKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
            val rowLocals = composer.l()
            val rowMaterialized = ComposedModifierKt.c(composer, rowModifier)
            composer.Z()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.j0()
            }
            Updater.a(composer, rowPolicy, setMeasurePolicy)
            Updater.a(composer, rowLocals, setLocals)
            if (composer.S || composer.K() != rowKey) {
                ComposeHelper.updateCompositeKeyHash(rowKey, composer, rowKey, setKeyHash)
            }
            Updater.a(composer, rowMaterialized, setModifier)
            // This one 8.0f start padding is shared by the back button and the title.
            val startPadding = 8.0f
            val iconModifier = PaddingKt.k(SizeKt.l(modifier, 48.0f), startPadding, 0.0f, 0.0f, 0.0f, 14)
            val navChanged = composer.h(navController)
            var onBackClick = composer.K()
            val empty = Composer.Companion.a
            // NavControllerAction keeps navController, so it is rebuilt when the h check on
            // navController is true as well as when the marker comes back.
            if (navChanged || onBackClick === empty) {
                onBackClick = NavControllerAction(navController, 1)
                composer.g0(onBackClick)
            }
            IconButtonKt.a(onBackClick as () -> Unit, iconModifier, false, null, `ComposableSingletons$SettingsKt`.a, composer, 196656, 28)
            val titleModifier = PaddingKt.k(modifier, startPadding, 0.0f, 0.0f, 0.0f, 14)
            TextKt.b(StringResources_androidKt.b(R.string.label_settings, composer), titleModifier,
                MaterialTheme.a(composer).q, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.c(composer).g,
                composer, 48, 0, 65528)
            // This p(true) matches the row's Z(), so the list that follows is emitted in the
            // column; the final p(true) matches the column's Z().
            composer.p(true)

            // bottom padding keeps the last row above the navigation bar
            val listPadding = PaddingKt.c(0.0f, 0.0f, 0.0f,
                40 + WindowInsetsKt.b(WindowInsetsKt.e(WindowInsets_androidKt.a(composer), 32), composer).a(), 7)
            // Non-short-circuit or makes every check run on each pass. navController and the six
            // states themeState through clearState are not checked, so changing only them keeps
            // the old SettingsListContent.
            val listInvalid = composer.h(themeNames) or
                composer.f(settingsState) or
                composer.h(landscapeNames) or
                composer.h(mainViewModel) or
                composer.h(seekLabels) or
                composer.d(seekIndex) or
                composer.h(serverNames) or
                composer.d(serverIndex) or
                composer.h(settingsViewModel) or
                composer.h(qualityNames) or
                composer.d(qualityIndex) or
                composer.f(qualitySuffix) or
                composer.h(bufferNames) or
                composer.d(bufferIndex) or
                composer.h(cacheSizeLabels) or
                composer.d(cacheSizeIndex)
            var listContent = composer.K()
            if (listInvalid || listContent === empty) {
                // settingsState must hold a SettingsUiState. The cast is unchecked under erasure,
                // so a wrong type surfaces only when SettingsItemsContent reads
                // settingsState.value.
                val content = SettingsListContent(themeNames, landscapeNames, settingsState as MutableState<SettingsUiState>, mainViewModel, seekLabels, seekIndex, serverNames, serverIndex, settingsViewModel, qualityNames, qualityIndex, qualitySuffix, bufferNames, bufferIndex, cacheSizeLabels, cacheSizeIndex, themeState, seekState, qualityState, bufferState, cacheSizeState, clearState)
                composer.g0(content)
                listContent = content
            }
            // The cast to (LazyListScope) -> Unit succeeds because SettingsListContent is a
            // Function1, and its own invoke casts the argument back.
            ScrollbarColumn(null, null, listPadding, null, null, false, listContent as (LazyListScope) -> Unit, composer, 0, 123)
            composer.p(true)
        } else {
            // Taken when N returns false, so no column, row or list is emitted in this pass.
            composer.Q()
        }
    }
}
