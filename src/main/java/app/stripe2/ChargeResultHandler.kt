package app.stripe2

import tormevan.app.data.payment.ConfirmPaymentIntentResponse

fun StripeManager.handleChargeResult(
    response: ConfirmPaymentIntentResponse,
    onSuccess: () -> Unit,
    onFailure: (String?) -> Unit
) {
    // A charge that needs no further action (null counts as none) is done; one that still needs
    // it goes to onFailure, passing response.message as is, which may be null.
    if (response.requiresAction != true) {
        onSuccess()
    } else {
        onFailure(response.message)
    }
}
