/*
 * Wraps ScanCodeContentLambda in a composable lambda instance under a fixed key.
 */
package scancode

import androidx.compose.runtime.internal.composableLambdaInstance

val scanCodeLambda = composableLambdaInstance(982336094, false, ScanCodeContentLambda)
