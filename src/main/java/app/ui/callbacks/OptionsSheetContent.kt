/*
 * Renders an options sheet that cross-fades between two versions of PlayerOptionsSheet, chosen by
 * the shared expanded flag. The caller builds the object with the player state, view model, title
 * and dismiss callback, then calls it like a composable inside a column scope. Each call reads
 * expanded, so a change in that state recomposes this content and starts the fade.
 */
package app.ui.callbacks

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel

class OptionsSheetContent(
    val key: Int,
    val expanded: MutableState<Boolean>,
    val title: String,
    val viewModel: PlayerViewModel,
    val onDismiss: ()-> Unit,
    val uiState:  PlayerUiState
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        val expandedValue = expanded.value
        AnimatedContent(
            expandedValue,
            modifier = Modifier.fillMaxWidth(1f),
            transitionSpec = remember<AnimatedContentTransitionScope<Boolean>.() -> ContentTransform>(key) {
                {
                    fadeIn(
                        tween(
                            if (expanded.value) 300 else 220,
                            easing = LinearEasing
                        )
                    ) togetherWith
                            fadeOut(
                                tween(
                                    if (expanded.value) 220
                                    else 300,
                                    easing = LinearEasing
                                )
                            )
                }
            },
            label = "Options",
        ) { show ->
            PlayerOptionsSheet(
                showQuality = show,
                uiState = uiState,
                viewModel = viewModel,
                title = title,
                onDismiss = onDismiss
            )
        }

    }
}
