/*
 * Posts a RenlaLorBody holding the nullable accountId to the corporate account endpoint; null is
 * passed into the body unchanged.
 */
package app.payment2

import tormevan.app.data.payment.RenlaLorBody
import tormevan.app.data.payment.RenlaLorResponse

class RenlaLorRequest(
    private val repository: PaymentRepository,
    private val accountId: Int?
) {
    suspend operator fun invoke(): RenlaLorResponse =
        repository.api.createRenlaLor(
            RenlaLorBody(accountId)
        )
}
