/*
 * Wraps PaymentMethodContentLambda in a composable lambda instance under a fixed key.
 */
package paymentmethod

import androidx.compose.runtime.internal.composableLambdaInstance

val paymentMethodLambda = composableLambdaInstance(-224759351, false, PaymentMethodContentLambda)
