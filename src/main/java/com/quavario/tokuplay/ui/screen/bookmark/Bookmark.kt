/*
 * Declares three Compose lambda instances for the bookmark screen. Each gets its own fixed key,
 * tracking off, and a SearchLambdaSwitch with a distinct index: 20, 21 or 22.
 */
package com.quavario.tokuplay.ui.screen.bookmark

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.lambda.SearchLambdaSwitch

val bookmarkLambda1: ComposableLambda =
    composableLambdaInstance(
        -1449473879,
        false,
        SearchLambdaSwitch(20)
    )
val bookmarkLambda2: ComposableLambda =
    composableLambdaInstance(
        1241489544,
        false,
        SearchLambdaSwitch(21)
    )
val bookmarkLambda3: ComposableLambda =
    composableLambdaInstance(
        -362514329,
        false,
        SearchLambdaSwitch(22)
    )
