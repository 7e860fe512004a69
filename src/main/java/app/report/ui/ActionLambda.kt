/*
 * Runs one of four click-style actions chosen by variant, reading its inputs from four untyped
 * slots that each branch casts to the types it needs. Variant 0 checks the report summary and
 * sends it, variant 1 restarts an infinite transition's animation when its bounds change, and
 * variants 2 and 3 either raise a selection flag or ask the bookmark or history view model to
 * delete selected entries. Slots must be filled in the order the chosen branch reads them, because
 * a wrong type fails with ClassCastException.
 */
package app.report.ui

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModel
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiEvent
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiState
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel
import com.quavario.tokuplay.ui.screen.history.HistoryUiEvent
import com.quavario.tokuplay.ui.screen.history.HistoryUiState
import com.quavario.tokuplay.ui.screen.history.HistoryViewModel
import com.quavario.tokuplay.ui.screen.report.ReportUiState
import com.quavario.tokuplay.ui.screen.report.ReportViewModel

class ActionLambda(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : () -> Any? {
    /**
     * Puts the view model in first, the select-mode state in second, the selected flag in third
     * and the UI state in fourth, which is the order variants 2 and 3 read them.
     */
    constructor(
        mutableSelected: MutableState<*>,
        viewModel: ViewModel,
        isSelectMode: State<*>,
        uiState: MutableState<*>,
        variant: Int,
    ) : this(variant, viewModel, isSelectMode, mutableSelected, uiState)

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                val keyboardController = first as SoftwareKeyboardController?
                val viewModel = second as ReportViewModel
                val reportUiState = third as MutableState<*>
                val summaryError = fourth as MutableState<Boolean>
                // An empty summary flags an error; one within 128 characters is sent.
                if ((reportUiState.value as ReportUiState).summary.length == 0) {
                    summaryError.value = true
                } else if ((reportUiState.value as ReportUiState).summary.length <= 128) {
                    // When a keyboard controller exists, the keyboard call is made before the
                    // report is sent.
                    if (keyboardController != null) {
                        (keyboardController as DelegatingSoftwareKeyboardController).a()
                    }
                    viewModel.sendReport()
                }
            }
            1 -> {
                val from = first as Number?
                val transitionAnimationState =
                    second as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                val to = third as Number?
                val animationSpec = fourth as InfiniteRepeatableSpec<Any?>
                // The animation is rebuilt only when either bound differs from the stored one, so
                // repeated calls with the same from and to leave the running animation untouched.
                if (from != transitionAnimationState.c || to != transitionAnimationState.i) {
                    // Storing the new bounds lets the comparison above see them on the next call.
                    transitionAnimationState.c = from
                    transitionAnimationState.i = to
                    transitionAnimationState
                        .v =
                        TargetBasedAnimation(
                            animationSpec,
                            transitionAnimationState.t,
                            from,
                            to,
                            null,
                        )
                    (transitionAnimationState.`this$0`.b as SnapshotMutableStateImpl<Any?>).value = true
                    transitionAnimationState
                        .w = false
                    transitionAnimationState.x = true
                }
            }
            2 -> {
                val mutableSelected = third as MutableState<Boolean>
                val viewModel = first as BookmarkViewModel
                val isSelectMode = second as State<*>
                val bookmarkUiState = fourth as MutableState<*>
                // Only the flag is set when select mode is on and the list holds more than one
                // item. In every other case, including select mode with zero or one item,
                // DeleteSelected goes straight to the view model.
                if (isSelectMode.value as Boolean &&
                    (bookmarkUiState.value as BookmarkUiState).contents.size > 1
                ) {
                    mutableSelected.value = true
                } else {
                    viewModel.handleEvent(BookmarkUiEvent.DeleteSelected)
                }
            }
            else -> {
                // Applies the same rule as variant 2 to the history screen's state and view model.
                val mutableSelected = third as MutableState<Boolean>
                val viewModel = first as HistoryViewModel
                val isSelectMode = second as State<*>
                val historyUiState = fourth as MutableState<*>
                if (isSelectMode.value as Boolean &&
                    (historyUiState.value as HistoryUiState).contents.size > 1
                ) {
                    mutableSelected.value = true
                } else {
                    viewModel.handleEvent(HistoryUiEvent.DeleteSelected)
                }
            }
        }
        return Unit
    }
}
