/*
 * Navigation destination content that ignores its back stack entry and shows the payment error
 * screen with its default view model.
 */
package app.ui.paymenterror

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object PaymentErrorPreviews
{
    val paymentErrorPreview: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        PaymentErrorScreen.showPaymentError()
    }
}
