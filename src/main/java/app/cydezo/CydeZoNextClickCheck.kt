package app.cydezo

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.data.app.RiderSettings
import tormevan.app.ui.screens.cydezo.CydeZoViewModel

class CydeZoNextClickCheck(
    private val viewModel: CydeZoViewModel,
    private val condition: () -> Boolean
) {
    suspend fun run() {
        // Reads the current rider settings from the settings flow before deciding whether an end
        // location is mandatory.
        val settings = b_2.v(viewModel.rideRepository.riderSettingsFlow().filterNotNull()) as RiderSettings
        if (settings.userEndBelmeTra) {
            // When end location is mandatory, submitting requires both the condition and an
            // enabled location; a null enabled state counts as disabled.
            if (condition()) {
                val value = viewModel.locationObserver.state.enabled.value
                    if (value == true) {
                        viewModel.submitWithLocation()
                    } else {
                        viewModel.onLocationDisabled()
                    }
            } else {
                viewModel.onLocationDisabled()
            }
        } else {
            // Without the mandatory flag, the ride is submitted without checking location state.
            viewModel.submitWithLocation()
        }
    }
}
