package tormevan.core.ui.screens.nointernet

import androidx.lifecycle.ViewModel
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import core.data.app.PermissionRepository

/**
 * Holds the dialog's dependencies; the OK button and a dismiss both close the dialog.
 */
class NoInternetViewModel(
    val settings: PermissionRepository,
    val navigator: Navigator
) : ViewModel() {
    /** Closes the dialog: back to the screen that opened it. */
    fun onDismissRequest() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }
}
