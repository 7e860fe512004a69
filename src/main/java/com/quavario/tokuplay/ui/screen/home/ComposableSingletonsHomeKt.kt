/*
 * Holds four composable lambdas built once, when this object is first used, so every caller shares
 * the same instances instead of creating new ones on each recomposition.
 */
package com.quavario.tokuplay.ui.screen.home

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.callbacks.ButtonContentLambda
import detail.UiSlotLambda

internal object ComposableSingletonsHomeKt {
    /**
     * The integer is the key Compose uses to identify this lambda, and false is the tracked flag.
     */
    val `lambda-1`: ComposableLambda = composableLambdaInstance(964448826, false, UiSlotLambda(12))

    val `lambda-2`: ComposableLambda = composableLambdaInstance(1450023656, false, UiSlotLambda(13))

    val `lambda-3`: ComposableLambda = composableLambdaInstance(805569634, false, ButtonContentLambda(3))

    val `lambda-4`: ComposableLambda = composableLambdaInstance(-1756429919, false, UiSlotLambda(14))
}
