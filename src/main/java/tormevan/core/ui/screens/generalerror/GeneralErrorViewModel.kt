package tormevan.core.ui.screens.generalerror

import androidx.lifecycle.ViewModel
import core.data.app.PermissionRepository
import app.ui.navigation.Navigator

/**
 * Holds its two dependencies as public properties and defines no state or behaviour of its own.
 */
class GeneralErrorViewModel(
    val localization: PermissionRepository,
    val errorReporter: Navigator
) : ViewModel() {

}
