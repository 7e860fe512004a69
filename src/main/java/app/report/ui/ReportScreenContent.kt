/*
 * Builds one of three composable bodies, chosen by index: the report screen body, the summary
 * input field, or the player item-list sheet, and hands it out as a Function3 taking scope,
 * Composer and changed flags. The private constructor stores every argument in loosely typed
 * fields. Each public constructor fixes what those fields mean by position, and each branch casts
 * them back to the types its constructor put there. The report constructor serves indexes 0 and 1,
 * while the player constructor always sets 2. A constructor paired with the wrong index fails at
 * the first cast.
 */
package app.report.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.ui.callbacks.DispatchingFunction1
import app.ui.callbacks.PlayerActionLambda
import app.ui.callbacks.PlayerActionLambda2
import app.ui.callbacks.ReportListContent
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.ScrollbarColumn
import com.quavario.tokuplay.ui.screen.player.ItemList
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.report.ReportUiState
import com.quavario.tokuplay.ui.screen.report.ReportViewModel

// index 0: report screen body, 1: summary list item, 2: player options bottom sheet
class ReportScreenContent private constructor(
    private val index: Int,
    private val state: MutableState<*>,
    private val source: Any?,
    private val viewModel: ViewModel,
    private val value: Any?,
    private val action: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The keyboard controller goes into source, inputState into value and errorState into action.
     * The index should be 0 or 1, since any other value reaches the player branch, whose casts
     * fail on these arguments.
     */
    constructor(
        state: MutableState<ReportUiState>,
        keyboardController: SoftwareKeyboardController,
        viewModel: ReportViewModel,
        inputState: MutableState<*>,
        errorState: State<*>,
        index: Int,
    ) : this(
        index,
        state,
        keyboardController,
        viewModel,
        inputState,
        errorState,
    )

    /**
     * Index is fixed at 2. state must hold a List, source gets the player state, value the sheet
     * title and action the dismiss callback.
     */
    constructor(
        state: MutableState<*>,
        playerState: PlayerUiState,
        viewModel: PlayerViewModel,
        title: String,
        onDismiss: () -> Unit,
    ) : this(
        2,
        state,
        playerState,
        viewModel,
        title,
        onDismiss,
    )

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable (Any?) -> Unit = { scope ->
        when (index) {
            0 -> {
                // The scope passed to invoke is the PaddingValues here. Only its top inset is
                // forwarded to the column, so the other sides add no padding.
                val innerPadding = scope as PaddingValues
                val uiState = state as MutableState<ReportUiState>
                val keyboardController = source as SoftwareKeyboardController
                val reportViewModel = viewModel as ReportViewModel
                val inputState = value as MutableState<*>
                val errorState = action as State<Boolean>
                // The list content is rebuilt only when uiState, keyboardController or
                // reportViewModel change. inputState and errorState are captured from whichever
                // build first ran for those keys.
                val listContent = remember(uiState, keyboardController, reportViewModel) {
                    ReportListContent(uiState, keyboardController, reportViewModel, inputState, errorState)
                }
                ScrollbarColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = innerPadding.calculateTopPadding()),
                    content = listContent,
                )
            }

            1 -> {
                val uiState = state as MutableState<ReportUiState>
                val keyboardController = source as SoftwareKeyboardController
                val reportViewModel = viewModel as ReportViewModel
                val inputState = value as MutableState<*>
                val errorState = action as State<Boolean>
                val modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp)
                // The summary is read from state on every run, so the field always shows the
                // current ReportUiState value.
                val summary = uiState.value.summary
                val sendAction = remember(uiState, keyboardController, reportViewModel) {
                    DispatchingFunction1(2, keyboardController, reportViewModel, uiState, inputState)
                }
                // Reading errorState here subscribes this branch to it, so a change in validation
                // recomposes the field with the new isError.
                val validationError = errorState.value
                val onSummaryChange = remember(reportViewModel) {
                    PlayerActionLambda2(4, reportViewModel, inputState)
                }
                // Slot lambdas are prebuilt composable lambda objects
                val trailingIcon = rememberComposableLambda(
                    -1878860602,
                    true,
                    ComposeLambdaDispatcher(0, reportViewModel, errorState, uiState),
                ) as (@Composable () -> Unit)
                // Unlike the trailing icon, the supporting text takes the error and input states,
                // so what it shows can follow validation and the typed input.
                val supportingText = rememberComposableLambda(
                    1113150742,
                    true,
                    ComposeLambdaDispatcher(errorState, inputState, uiState),
                ) as (@Composable () -> Unit)
                // minLines and maxLines are both 4, so the field stays four lines tall. The IME
                // Send key runs sendAction, the same remembered instance across recompositions.
                OutlinedTextField(
                    value = summary,
                    onValueChange = onSummaryChange,
                    modifier = modifier,
                    label = { Text(stringResource(R.string.report_label_summary)) },
                    trailingIcon = trailingIcon,
                    supportingText = supportingText,
                    isError = validationError,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = sendAction),
                    maxLines = 4,
                    minLines = 4,
                )
            }

            else -> {
                val title = value as String
                val playerState = source as PlayerUiState
                val playerViewModel = viewModel as PlayerViewModel
                val onDismiss = action as () -> Unit
                // playerState is a plain value fixed at construction, so selectedIndex changes
                // only when a new instance is built. The items, by contrast, are read from state
                // on each run and can change without one.
                val selectedIndex = playerState.selectedIndex
                val items = state.value as List<*>
                // The selection handler is rebuilt only when the player view model changes.
                val onSelect = remember(playerViewModel) { PlayerActionLambda(playerViewModel, 1) }
                ItemList(title, selectedIndex, items, onSelect, onDismiss)
            }
        }
    }

    /**
     * arg2 must be a Composer and arg3 an Int, or the cast throws ClassCastException. The item is
     * passed through unchanged as the scope each branch casts.
     */
    override fun invoke(
        item: Any?,
        arg2: Any?,
        arg3: Any?,
    ) {
        // The composable content is compiled to a (scope, Composer, changed) function
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Composer, Int) -> Unit)(item, arg2 as Composer, arg3 as Int)
    }
}
