package com.quavario.tokuplay.ui.screen.update

import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.ui.callbacks.ButtonContentLambda

// Shared composable lambda instance used by the update screen.
val updateComposableLambda: ComposableLambdaImpl =
    ComposableLambdaImpl(
        key = 1887741002,
        block = ButtonContentLambda(2),
        tracked = false
    )
