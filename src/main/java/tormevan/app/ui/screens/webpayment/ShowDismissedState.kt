/*
 * Returns a copy of the view state with the expired-payment dialog shown.
 */
package tormevan.app.ui.screens.webpayment

object ShowDismissedState : (WebPaymentViewModel.WebPaymentViewState) -> WebPaymentViewModel.WebPaymentViewState {
    override fun invoke(p1: WebPaymentViewModel.WebPaymentViewState) =
        p1.copy(isPaymentExpiredDialogVisible = true)
}
