package tormevan.app.ui.screens.fleetselect

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import kotlinx.coroutines.flow.map

/*
    Observe the stored fleet id and put it into the view state
 */
suspend fun SelectFleetViewModel.observeAppPreferences() {
    // Only the fleet id field is mapped out of the preferences, and each emitted value replaces
    // userFleetId in the state.
    b_2.k(
        preferencesRepository.preferencesFlow()
            .map { it.userFleetId }
    )
        .collect {
            reduceAfter {
                copy(userFleetId = it)
            }
        }
}
