package paymentmethod

import q2.a_2

/**
 * Wraps the payment method content in a composable lambda with a fixed group key.
 */
val paymentMethodLambda = a_2(-224759351, PaymentMethodContentLambda, false)
