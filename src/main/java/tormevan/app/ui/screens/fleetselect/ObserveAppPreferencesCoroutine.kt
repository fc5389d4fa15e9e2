package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/*
    Observe the stored fleet id and put it into the view state
 */
suspend fun SelectFleetViewModel.observeAppPreferences() {
    // Only the fleet id field is mapped out of the preferences, and each emitted value replaces
    // userFleetId in the state.
    (
        preferencesRepository.getPreferences()
            .map { it.userFleetId }
    ).distinctUntilChanged()
        .collect {
            reduce {
                copy(userFleetId = it)
            }
        }
}
