/*
 * Returns a copy of the view state with the payment success dialog shown.
 */
package tormevan.app.ui.screens.webpayment

object ShowSuccessState : (WebPaymentViewModel.WebPaymentViewState) -> WebPaymentViewModel.WebPaymentViewState {
    override fun invoke(p1: WebPaymentViewModel.WebPaymentViewState) =
        p1.copy(isPaymentSuccessDialogVisible = true)
}
