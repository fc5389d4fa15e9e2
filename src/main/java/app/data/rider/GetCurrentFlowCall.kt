/*
 * Invoking it suspends and returns the current flow fetched through the repository's settings
 * source.
 */
package app.data.rider

import tormevan.app.data.app.CurrentFlowResponse

class GetCurrentFlowCall(private val repository: RiderDataSource) : suspend () -> CurrentFlowResponse {
    override suspend operator fun invoke(): CurrentFlowResponse = repository.settings.getCurrentFlow()
}
