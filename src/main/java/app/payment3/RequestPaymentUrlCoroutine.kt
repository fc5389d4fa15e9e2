/*
 * Lowercases the provider name and forwards it, with the amount and method id, to the repository's
 * payment URL API.
 */
package app.payment3

import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse

internal suspend fun requestPaymentUrlCoroutine(
  paymentUrlRepository: PaymentUrlRepository,
  paymentProvider: String,
  amount: Long,
  paymentMethodId: String?,
): PaymentRequestResponse {
  // lowercase() ignores the device locale, so "ABC" becomes the path segment "abc".
  val body = paymentProvider.lowercase()
  return paymentUrlRepository.api.requestPaymentUrl(body, amount, paymentMethodId)
}
