package paymentmethod

import q2.a_2

/**
 * Composable lambda for the payment method preview.
 */
val paymentMethodPreviewLambda = a_2(2064425492, PaymentMethodPreviewLambda, false)
