package lv

import kotlinx.coroutines.flow.first
import app.preferences2.ClearUserFleetEdit
import app.preferences2.SetUserFleetEdit
import tormevan.app.ui.screens.fleetselect.SelectFleetViewModel
import z5.edit

/**
 * Does nothing when the chosen fleet is already the stored one, so reselecting keeps the current
 * stored values.
 */
internal suspend fun onFleetClickedCoroutine(fleetId: Int, model: SelectFleetViewModel) {
    val userPreferences = model.preferencesRepository.getPreferences().first()

    if (fleetId == userPreferences.userFleetId) {
        return
    }

    // reset stored values
    model.preferencesRepository.dataStore.edit(ClearUserFleetEdit(0L, ""))

    // save the selected fleet
    model.preferencesRepository.dataStore.edit(
        SetUserFleetEdit(
            fleetId = fleetId
        )
    )
}
