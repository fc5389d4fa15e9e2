/*
 * Creates the initial saved state for the chosen corporate payment method. Each call returns a new
 * mutable state that starts at the shared empty method.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import tormevan.app.data.payment.CorporatePaymentMethod

object DefaultPaymentMethodFactory : () -> MutableState<CorporatePaymentMethod> {
    override fun invoke(): MutableState<CorporatePaymentMethod> {
        return mutableStateOf(
            RenlaLorViewModel.emptyPaymentMethod
        )
    }
}
