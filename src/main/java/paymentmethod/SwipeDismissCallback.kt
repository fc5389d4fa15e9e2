/*
 * Dismiss-confirmation lambda for one payment row, bound to that row's method at construction.
 */
package paymentmethod

import androidx.compose.material.DismissValue
import tormevan.app.data.payment.PaymentMethod

/**
 * The swipe of a payment method row: swiped away to the start, the method's id goes to
 * [onIdSelected] (its removal); every state change is accepted.
 */
class SwipeDismissCallback(
    private val onIdSelected: (String) -> Unit,
    private val paymentMethod: PaymentMethod,
) : (DismissValue) -> Boolean {
    override fun invoke(value: DismissValue): Boolean {
        // DismissedToEnd and Default report nothing, yet true still lets those states settle.
        if (value == DismissValue.DismissedToStart) onIdSelected(paymentMethod.id)
        return true
    }
}
