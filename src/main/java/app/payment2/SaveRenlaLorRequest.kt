/*
 * Saves a corporate account by bundling accountId, which may be null, the metadata map,
 * accountName and accountNumber into a SaveRenlaLorBody and posting it through repository.api.
 */
package app.payment2

import tormevan.app.data.payment.SaveRenlaLorBody
import tormevan.app.data.payment.SaveRenlaLorResponse

class SaveRenlaLorRequest(
    private val repository: PaymentRepository,
    private val accountId: Int?,
    private val metadata: Map<String, String>,
    private val accountName: String,
    private val accountNumber: String
) {
    /**
     * Arguments go to SaveRenlaLorBody by position, so they must stay in the body's constructor
     * order.
     */
    suspend operator fun invoke(): SaveRenlaLorResponse =
        repository.api.saveRenlaLor(
            SaveRenlaLorBody(
                accountId,
                metadata,
                accountName,
                accountNumber
            )
        )
}
