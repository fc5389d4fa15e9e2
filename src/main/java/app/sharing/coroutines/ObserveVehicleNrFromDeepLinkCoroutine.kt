package app.sharing.coroutines

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
import app.preferences2.RiderAppPreferencesRepository.PreferenceKeys

/**
 * Combines the vehicle nr stored from a deep link with the current vehicle list. When a matching vehicle is
 * found, it is marked for selection and the stored deep-link value is reset to an empty string.
 */
suspend fun observeVehicleNrFromDeepLink(model: SharingHomeViewModel) {
    val vehicleNrFlow = model.userSessionSource.getPreferences().map { it.vehicleIdFromDeepLink }
    combine(vehicleNrFlow, model.filteredVehicles) { vehicleNr, vehicles ->
        if (model.canClearSelection(false) && vehicles != null) {
            val vehicleToSelect = vehicles.find { it.nr == vehicleNr }
            if (vehicleToSelect != null) {
                model.pendingSelectedVehicleId.value = vehicleToSelect.id

                // The write runs in a separate launch so the combine transform never suspends on
                // the data store edit.
                model.viewModelScope.launch {
                    model.userSessionSource.dataStore.edit {
                        // Resetting to an empty string makes the next emission stop matching, so
                        // the same deep link is not selected again after later list updates.
                        it[PreferenceKeys.vehicleIdFromDeepLinkKey] = ""
                    }
                }
            }
        }
    }.collect()
}
