package app.data.rider

import tormevan.app.data.app.CurrentFlowResponse

class GetCurrentFlowCall(private val repository: RiderDataSource) {
    /**
     * Passes the server response through unchanged; failures propagate to the caller.
     */
    suspend operator fun invoke(): CurrentFlowResponse = repository.settings.getCurrentFlow()
}
