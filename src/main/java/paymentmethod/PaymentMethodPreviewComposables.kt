/*
 * Wraps PaymentMethodPreviewLambda in a composable lambda instance under a fixed key.
 */
package paymentmethod

import androidx.compose.runtime.internal.composableLambdaInstance

val paymentMethodPreviewLambda = composableLambdaInstance(2064425492, false, PaymentMethodPreviewLambda)
