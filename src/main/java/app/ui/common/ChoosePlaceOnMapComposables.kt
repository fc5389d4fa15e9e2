package app.ui.common

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The false argument and the fixed number are passed to composableLambdaInstance unchanged.
 */
val composableContent = composableLambdaInstance(1335688629, false, ScreenContentLambda)
