/*
 * Fetches corporate accounts by wrapping the filter string in a DalleTecBody and posting it
 * through repository.api.
 */
package app.payment2

import tormevan.app.data.payment.DalleTecBody
import tormevan.app.data.payment.DalleTecResponse

class DalleTecRequest(
    private val repository: PaymentRepository,
    private val filter: String
) {
    suspend operator fun invoke(): DalleTecResponse =
        repository.api.getDalleTec(
            DalleTecBody(filter)
        )
}
