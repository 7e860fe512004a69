/*
 * Holds small composables shared across screens: a centered empty-state block with large text, a
 * title and a description; a bridge that forwards lifecycle events of the current lifecycle owner
 * to a callback; and a full-size filled loading overlay. OnLifecycleEvent must be called from
 * composition, so that its observer is tied to the owner in scope and removed when it leaves
 * composition.
 */
package com.quavario.tokuplay.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun TitleDescription(
    modifier: Modifier = Modifier,
    title: String,
    description: String
) {
    // createEmptyText() runs once while this stays in composition, so its text does not change on
    // recomposition.
    val ala = remember { createEmptyText() }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reserves a fixed 120 dp band, so the title below does not shift with the size of the
        // rendered text.
        Text(
            ala,
            modifier = Modifier.height(120.dp),
            color = MaterialTheme.colorScheme.tertiary,
            style = MaterialTheme.typography.displayMedium,
            fontSize = 72.sp,
            textAlign = TextAlign.Center
        )

        // Widths of 240 dp and 260 dp make the title and the description wrap into a narrow
        // centered column.
        Text(
            title,
            modifier = Modifier.width(240.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(Modifier.height(8.dp))

        Text(
            description,
            modifier = Modifier.width(260.dp),
            color = MaterialTheme.colorScheme.secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun OnLifecycleEvent(onEvent: (Lifecycle.Event) -> Unit) {
    // Held as updated state so the observer always calls the latest onEvent, without being removed
    // and added again when the caller passes a new lambda.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Keyed on the owner, so a new owner disposes the old observer and registers on the new
    // lifecycle; once added, an observer also receives the events that lead up to the lifecycle's
    // current state.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            eventHandler.value(event)
        }

        lifecycle.addObserver(observer)
        // Removing the observer on dispose stops callbacks after this leaves composition, so the
        // lifecycle no longer holds the handler.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = Color.White
) {
    // The background fills the whole area in the given color, white by default, so content beneath
    // is covered while the 24 dp spinner shows in the center.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = color, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            strokeWidth = 2.dp
        )
    }
}
