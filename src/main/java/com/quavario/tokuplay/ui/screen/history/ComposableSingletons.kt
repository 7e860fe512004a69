package com.quavario.tokuplay.ui.screen.history

import androidx.compose.runtime.internal.ComposableLambdaImpl
import detail.UiSlotLambda

/** @suppress */
internal object ComposableSingletons {

    /** @suppress */
    @JvmField
    val historyLambda1: ComposableLambdaImpl = ComposableLambdaImpl(
        1311266675,
        false,
        UiSlotLambda(
            7,
        ),
    )

    /** @suppress */
    @JvmField
    val historyLambda2: ComposableLambdaImpl = ComposableLambdaImpl(
        423229138,
        false,
        UiSlotLambda(
            8,
        ),
    )

    /** @suppress */
    @JvmField
    val historyLambda3: ComposableLambdaImpl = ComposableLambdaImpl(
        -464808399,
        false,
        UiSlotLambda(
            9,
        ),
    )
}
