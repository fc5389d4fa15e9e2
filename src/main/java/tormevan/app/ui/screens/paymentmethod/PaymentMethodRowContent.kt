package tormevan.app.ui.screens.paymentmethod

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import tormevan.app.data.payment.PaymentMethod

/**
 * The content of one payment method row ([PaymentMethodItem]): its text, then its loader, tick or
 * arrow (the arrow where the row does not choose the default: without [allowInProgress], or a
 * corporate account's method).
 */
fun PaymentMethodRowContent(
    paymentMethod: PaymentMethod,
    isLoading: Boolean,
    allowInProgress: Boolean,
    showCorporateTag: Boolean,
    selectedPaymentMethod: PaymentMethodsUiState.Success.SelectedPaymentMethod?,
): @Composable RowScope.() -> Unit = {
    PaymentMethodItem(paymentMethod, isLoading, !allowInProgress, showCorporateTag, selectedPaymentMethod)
}
