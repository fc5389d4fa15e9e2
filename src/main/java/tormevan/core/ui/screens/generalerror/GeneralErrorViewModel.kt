package tormevan.core.ui.screens.generalerror

import androidx.lifecycle.ViewModel
import core.data.app.PermissionRepository
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

/**
 * Holds its two dependencies as public properties; the OK button and a dismiss close the dialog.
 */
class GeneralErrorViewModel(
    val localization: PermissionRepository,
    val errorReporter: Navigator
) : ViewModel() {
    /** Closes the dialog: pops generalErrorRoute off the back stack. */
    fun onDismissRequest() {
        errorReporter.sendEvent(NavigationEvent.PopBackStackUpTo("generalErrorRoute", true))
    }
}
