/*
 * View model behind a dialog whose dismissal, from any source, is a single NavigateUp event sent
 * through the injected Navigator; it keeps no screen state.
 */
package tormevan.app.ui.screens.wrongemail

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

@HiltViewModel
class WrongEmailViewModel @Inject constructor(
    val repository: LocalizationLoader,
    val dispatcher: Navigator,
) : ViewModel() {

    /** The OK button and a dismiss both close the dialog. */
    fun onDismissRequest() {
        dispatcher.sendEvent(NavigationEvent.NavigateUp)
    }
}
