/*
 * Builds three top-level composable lambdas once at file load through composableLambdaInstance;
 * each takes a Composer and an Int and ignores both.
 */
package com.quavario.tokuplay.ui.screen.download

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambda singletons used by the download screen.

val downloadLambda1 = composableLambdaInstance(-2032299633, false) { _: Composer, _: Int ->
    TODO("Stub!")
}

/**
 * Same shape as downloadLambda1, distinguished only by its integer first argument.
 */
val downloadLambda2 = composableLambdaInstance(1098923604, false) { _: Composer, _: Int ->
    TODO("Stub!")
}

val downloadLambda3 = composableLambdaInstance(-771285082, false) { _: Composer, _: Int ->
    TODO("Stub!")
}
