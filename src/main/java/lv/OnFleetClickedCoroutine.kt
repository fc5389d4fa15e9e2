/*
 * Switches the saved fleet. It reads the stored preferences once and returns early if the fleet is
 * unchanged. Otherwise it makes two DataStore edits: first SaveSharingZoneUpdateTimestamp with 0L,
 * then SaveUserFleetId with the new id.
 */
package lv

import kotlinx.coroutines.flow.first
import app.preferences2.SaveSharingZoneUpdateTimestamp
import app.preferences2.SaveUserFleetId
import androidx.datastore.preferences.core.MutablePreferences
import tormevan.app.ui.screens.fleetselect.SelectFleetViewModel
import androidx.datastore.preferences.core.edit

internal suspend fun onFleetClickedCoroutine(fleetId: Int, model: SelectFleetViewModel) {
    // first() takes one snapshot, so the function finishes instead of collecting later updates.
    val userPreferences = model.preferencesRepository.getPreferences().first()

    // Picking the current fleet again leaves the stored timestamp untouched.
    if (fleetId == userPreferences.userFleetId) {
        return
    }

    // reset stored values
    model.preferencesRepository.dataStore.edit(SaveSharingZoneUpdateTimestamp(0L, "", null) as suspend (MutablePreferences) -> Unit)

    // save the selected fleet
    model.preferencesRepository.dataStore.edit(
        SaveUserFleetId(
            fleetId, null
        ) as suspend (MutablePreferences) -> Unit
    )
}
