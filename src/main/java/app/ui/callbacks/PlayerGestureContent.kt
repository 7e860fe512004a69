package app.ui.callbacks

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.quavario.tokuplay.ui.screen.player.DoubleSpeedIndicator
import com.quavario.tokuplay.ui.screen.player.GestureState
import com.quavario.tokuplay.ui.screen.player.PlayerControls
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerView
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.component.IconLoader

/**
 * Holds the player screen's state so the box content can be built once and reused across
 * recompositions.
 */
class PlayerGestureContent(
    @JvmField val viewModel: PlayerViewModel,
    @JvmField val controlsEnabled: Boolean,
    @JvmField val leftInteraction: MutableInteractionSource,
    @JvmField val rightInteraction: MutableInteractionSource,
    @JvmField val navController: NavController,
    @JvmField val uiState: MutableState<PlayerUiState>,
    @JvmField val overlayState: MutableState<Boolean>,
    @JvmField val gestureState: GestureState,
    @JvmField val iconVisible: State<Boolean>,
) {

    @Composable
    operator fun BoxScope.invoke(showSpeed: Boolean) {
        // PlayerView is skipped while the view model has no player, but the controls are still
        // composed.
        viewModel.player()?.let {
            PlayerView(null, it, overlayState, viewModel, uiState.value, gestureState)
        }
        PlayerControls(
            null,
            controlsEnabled,
            leftInteraction,
            rightInteraction,
            viewModel,
            remember(viewModel, navController, uiState) { PlayerNavigationCallback(0, viewModel, navController, uiState) },
            remember(navController) { NavControllerCallback(navController, 0) },
        )
        // Placed after PlayerControls so the Box draws it on top of them.
        DoubleSpeedIndicator(showSpeed)
        // align is available only inside BoxScope, which is why this is a BoxScope extension.
        IconLoader(iconVisible.value, Modifier.align(Alignment.Companion.e))
    }
}
