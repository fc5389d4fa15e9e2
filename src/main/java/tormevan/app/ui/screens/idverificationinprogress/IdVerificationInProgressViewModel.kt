/*
 * Holds the view model for the ID-verification-in-progress screen; its single action asks the
 * navigator to pop the back stack up to this screen's route, with inclusive set.
 */
package tormevan.app.ui.screens.idverificationinprogress

import androidx.lifecycle.ViewModel
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.data.rider.LocalizationLoader
import usecases.IdVerificationHelper

class IdVerificationInProgressViewModel(
    val repository: LocalizationLoader,
    val navigator: Navigator,
    val verificationService: IdVerificationHelper
) : ViewModel() {
    /** Dismissing the dialog and its OK button both close it. */
    fun onDismissRequest() {
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("idVerificationInProgressRoute", inclusive = true))
    }
}
