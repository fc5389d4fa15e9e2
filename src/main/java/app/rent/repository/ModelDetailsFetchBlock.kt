/*
 * Calls getModelDetails with a body freshly built by bodyProvider on each invocation, returning
 * the API result.
 */
package app.rent.repository

import tormevan.app.data.rent.ModelDetailsBody

internal class ModelDetailsFetchBlock(
    private val repository: RentRepository,
    private val bodyProvider: () -> ModelDetailsBody
) {

    suspend operator fun invoke() = repository.api.getModelDetails(bodyProvider())
}
