@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.quavario.tokuplay.ui.screen.detail

import androidx.compose.runtime.internal.ComposableLambdaImpl
import detail.UiSlotLambda

// ComposableLambdaImpl is internal to the Compose runtime, hence the suppression above.
object `ComposableSingletons$DetailNormalKt` {
  /**
   * UiSlotLambda(5) follows indices 0 to 4 in the other two singleton objects, so none repeats.
   */
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaImpl(249794656, UiSlotLambda(5), false)
}
