@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.quavario.tokuplay.ui.screen.detail

import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.ui.lambda.SearchLambdaSwitch
import detail.UiSlotLambda

// ComposableLambdaImpl is internal to the Compose runtime, hence the suppression above.
object `ComposableSingletons$DetailKt` {
  @JvmField
  val `lambda-1`: ComposableLambdaImpl = ComposableLambdaImpl(-242213716, SearchLambdaSwitch(29), false)

  /**
   * This is created once, on first use of this object, and then shared.
   */
  @JvmField
  val `lambda-2`: ComposableLambdaImpl = ComposableLambdaImpl(-257975045, UiSlotLambda(0), false)
}
