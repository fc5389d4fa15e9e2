/*
 * Handles an API error event: a code matching locationOutdatedResultCode triggers
 * navigateToBelmeTra, and any event is reported as handled by returning true.
 */
package app.cydezo

import apierror.dialog.ApiErrorResponse
import tormevan.app.ui.screens.cydezo.CydeZoViewModel

class CydeZoNavigationObserver(private val viewModel: CydeZoViewModel) : suspend (ApiErrorResponse) -> Boolean {
    override suspend fun invoke(event: ApiErrorResponse): Boolean {
        val code = event.code
            if (code == viewModel.locationOutdatedResultCode) {
                viewModel.navigateToBelmeTra()
            }
        return true
    }
}
