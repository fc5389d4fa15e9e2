/*
 * Implements suspend () -> DeleteRenlaLorResponse, so it can be passed as a function; each call
 * wraps accountId in a DeleteRenlaLorBody and posts it to the delete endpoint.
 */
package app.payment2

import tormevan.app.data.payment.DeleteRenlaLorBody
import tormevan.app.data.payment.DeleteRenlaLorResponse

class DeleteRenlaLorRequest(
    private val repository: PaymentRepository,
    private val accountId: Int
) : suspend () -> DeleteRenlaLorResponse {
    override suspend operator fun invoke(): DeleteRenlaLorResponse =
        repository.api.deleteRenlaLor(
            DeleteRenlaLorBody(accountId)
        )
}
