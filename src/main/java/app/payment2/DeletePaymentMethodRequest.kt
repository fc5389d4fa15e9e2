/*
 * Detaches a payment method by packing methodId and customerId into a DeletePaymentMethodBody and
 * posting it to the detach endpoint, returning its response.
 */
package app.payment2

import tormevan.app.data.payment.DeletePaymentMethodBody
import tormevan.app.data.payment.DeletePaymentMethodResponse

class DeletePaymentMethodRequest(
    private val repository: PaymentRepository,
    private val methodId: String,
    private val customerId: String
) {
    suspend operator fun invoke(): DeletePaymentMethodResponse =
        repository.api.detachPaymentMethod(
            DeletePaymentMethodBody(methodId, customerId)
        )
}
