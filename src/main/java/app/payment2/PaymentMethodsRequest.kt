/*
 * Fetches payment methods by posting userId, the nullable cursor and forceRefresh together in one
 * PaymentMethodsBody; a null cursor is passed into the body unchanged.
 */
package app.payment2

import tormevan.app.data.payment.PaymentMethodsBody
import tormevan.app.data.payment.PaymentMethodsResponse

class PaymentMethodsRequest(
  private val repository: PaymentRepository,
  private val userId: String,
  private val cursor: Long?,
  private val forceRefresh: Boolean
) {
  suspend operator fun invoke(): PaymentMethodsResponse =
    repository.api.getPaymentMethods(
      PaymentMethodsBody(userId, cursor, forceRefresh)
    )
}
