/*
 * Holds one shared composable lambda, built from SearchLambdaSwitch(15), for button content.
 */
package com.quavario.tokuplay.ui.component

import androidx.compose.runtime.internal.composableLambdaInstance

import app.ui.lambda.SearchLambdaSwitch

val buttonContent = composableLambdaInstance(-1516809086, false, SearchLambdaSwitch(15))
