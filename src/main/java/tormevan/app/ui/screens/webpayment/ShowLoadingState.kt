/*
 * Returns a copy of the view state with the payment error dialog shown.
 */
package tormevan.app.ui.screens.webpayment

object ShowLoadingState : (WebPaymentViewModel.WebPaymentViewState) -> WebPaymentViewModel.WebPaymentViewState {
    override fun invoke(p1: WebPaymentViewModel.WebPaymentViewState) =
        p1.copy(isPaymentErrorDialogVisible = true)
}
