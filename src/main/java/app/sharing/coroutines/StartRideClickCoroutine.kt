/*
 * Handles a start-ride click. It first hands any selected payment method back to the home route as
 * a result. Then, inside the network monitor's response handling, it reads the feature settings
 * and sends either a scan-code event or a start-ride event built from the vehicle data, the
 * payment source and the addon ids.
 */
package app.sharing.coroutines

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.startride.StartRideArgs
import scancode.scanCodeRoute
import startride.StartRideRouteBuilder.buildRoute

suspend fun startRideClickCoroutine(viewModel: VehicleCardViewModel, source: String?, ids: List<Int>, response: VehicleStatusResponse) {
    // If there is no selected payment method, no result is set and the flow goes straight on to
    // the response.
    response.selectedPaymentMethod?.let {
        viewModel.navigator.setResult(
            it,
            "SelectedPaymentMethodResult",
            "homeRoute",
        )
    }
    viewModel.networkMonitor.handleResponse(response) { vehicleStatusData ->

        val settings = viewModel.featureFlags.settings().first()
        // first() takes the settings as they are now and does not watch for later changes.
        val shouldScanFirst = settings.scanToRideFlow
        
        // With scan-to-ride, a vehicle that was not scanned has to be scanned before starting
        if (shouldScanFirst && viewModel.vehicleRepository.scannedVehicleId != vehicleStatusData.id) {
            viewModel.navigator.sendEvent(scanCodeRoute(ScanCodeArgs(isFromScanButton = false)))
        } else {
            viewModel.navigator.sendEvent(
                buildRoute(
                    StartRideArgs(
                        controlFlow = "SHARING",
                        vehicleId = vehicleStatusData.id,
                        title = vehicleStatusData.name,
                        paymentMethodId = source,
                        addonsIds = ids
                    )
                )
            )
        }
        // Waits 100 ms after sending the navigation event before the handler returns.
        delay(100L)
    }
}
