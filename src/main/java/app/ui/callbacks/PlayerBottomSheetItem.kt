/*
 * Renders one of two bottom sheet bodies, picked by kind, from four untyped fields cast per
 * branch. Kind 0 shows a selectable list of the player's current options, wiring clicks to a
 * PlayerSelectionHandler and dismissal to the supplied callback. Any other kind shows the report
 * comment content between two spacers, with a custom ripple provided to it.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.quavario.tokuplay.ui.screen.player.ItemList
import com.quavario.tokuplay.ui.screen.player.PlayerSelectionHandler
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.report.ReportViewModel

/**
 * first, second and onAction change meaning with kind, and the casts in invoke throw
 * ClassCastException if a caller pairs them wrongly.
 */
class PlayerBottomSheetItem(
    val first: Any,
    val second: Any,
    val model: ViewModel,
    val onAction: Any,
    val kind: Int,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val title = first as String
                val state = second as PlayerUiState
                val viewModel = model as PlayerViewModel
                val onDismiss = onAction as () -> Unit

                val selectedIndex = state.optionIndex
                val optionItems = state.options
                // remember keys on state and viewModel, so a new handler is built only when either
                // changes, and other recompositions reuse the same click handler.
                val onItemClick = remember(state, viewModel) {
                    PlayerSelectionHandler(
                        state = state,
                        viewModel = viewModel,
                    )
                }
                ItemList(
                    title = title,
                    selectedIndex = selectedIndex,
                    optionItems = optionItems,
                    onItemClick = onItemClick,
                    onDismiss = onDismiss,
                )
            }

            else -> {
                val commentText = first as MutableState<String>
                val keyboardController = second as SoftwareKeyboardController
                val viewModel = model as ReportViewModel
                // focusRequester is a nullable Boolean state, not a FocusRequester, and is handed
                // on to UiLambda as is.
                val focusRequester = onAction as MutableState<Boolean?>

                Spacer(modifier = Modifier.height(10.dp))
                // The ripple uses 0.4 alpha for drag, focus and hover and a lighter 0.2 for press,
                // and applies only to the content inside this provider.
                CompositionLocalProvider(
                    value = LocalRippleConfiguration provides RippleConfiguration(
                        color = MaterialTheme.colorScheme.n,
                        rippleAlpha = RippleAlpha(
                            draggedAlpha = 0.4f,
                            focusedAlpha = 0.4f,
                            hoveredAlpha = 0.4f,
                            pressedAlpha = 0.2f,
                        ),
                    ),
                    content = {
                        UiLambda(
                            commentText = commentText,
                            keyboardController = keyboardController,
                            viewModel = viewModel,
                            focusRequester = focusRequester,
                        ).invoke()
                    },
                )

                // imePadding lets the bottom spacer grow with the on-screen keyboard, keeping the
                // content above it.
                Spacer(modifier = Modifier
                    .padding(top = 24.dp)
                    .imePadding())
            }
        }
    }
}
