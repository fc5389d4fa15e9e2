/*
 * Returns the view model's current payment method cast to CorporatePaymentMethod; the cast throws
 * ClassCastException if it holds another type.
 */
package app.renlalor

import tormevan.app.data.payment.CorporatePaymentMethod
import tormevan.app.ui.screens.renlalor.RenlaLorViewModel

class GetSelectedPaymentMethod(private val viewModel: RenlaLorViewModel) : () -> CorporatePaymentMethod {
    override operator fun invoke(): CorporatePaymentMethod {
        return viewModel._paymentMethod as CorporatePaymentMethod
    }
}
