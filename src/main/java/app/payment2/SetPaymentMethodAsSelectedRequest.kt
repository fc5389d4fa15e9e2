/*
 * Marks a payment method as the default: invoking it builds a SetPaymentMethodAsSelectedBody from
 * methodId and customerId and posts it to the default-method endpoint, returning the response.
 */
package app.payment2

import tormevan.app.data.payment.SetPaymentMethodAsSelectedBody
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse

class SetPaymentMethodAsSelectedRequest(
    private val repository: PaymentRepository,
    private val methodId: String,
    private val customerId: String
) {
    suspend operator fun invoke(): SetPaymentMethodAsSelectedResponse =
        repository.api.setDefaultPaymentMethod(
            SetPaymentMethodAsSelectedBody(
                methodId,
                customerId
            )
        )
}
