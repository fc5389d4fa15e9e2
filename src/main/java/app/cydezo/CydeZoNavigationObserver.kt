package app.cydezo

import apierror.dialog.ApiErrorResponse
import tormevan.app.ui.screens.cydezo.CydeZoViewModel

class CydeZoNavigationObserver(private val viewModel: CydeZoViewModel) {
    /**
     * Always returns true, whatever the code; only the location-outdated result code triggers the
     * location-disabled path.
     */
    suspend fun run(event: ApiErrorResponse): Boolean {
        val code = event.code
            if (code == viewModel.locationOutdatedResultCode) {
                viewModel.onLocationDisabled()
            }
        return true
    }
}
