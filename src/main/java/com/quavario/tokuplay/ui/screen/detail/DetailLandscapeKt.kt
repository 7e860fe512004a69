/*
 * Holds four composable lambdas as static fields. Each wraps UiSlotLambda with its own integer
 * argument and fixed key, and each is created once, when the object is first used, and then shared
 * by every caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.quavario.tokuplay.ui.screen.detail

import androidx.compose.runtime.internal.ComposableLambdaImpl
import detail.UiSlotLambda

// ComposableLambdaImpl is internal to the Compose runtime, hence the suppression above.
object `ComposableSingletons$DetailLandscapeKt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaImpl(724711086, UiSlotLambda(1), false)

  @JvmField
  val `lambda-2`: ComposableLambdaImpl = ComposableLambdaImpl(1429167109, UiSlotLambda(2), false)

  @JvmField
  val `lambda-3`: ComposableLambdaImpl = ComposableLambdaImpl(515063331, UiSlotLambda(3), false)

  @JvmField
  val `lambda-4`: ComposableLambdaImpl = ComposableLambdaImpl(482466944, UiSlotLambda(4), false)
}
