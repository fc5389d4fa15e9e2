package tormevan.core.ui.screens.nointernet

import androidx.lifecycle.ViewModel
import app.ui.navigation.Navigator
import core.data.app.PermissionRepository

/**
 * Holds dependencies only; no behaviour is declared here.
 */
class NoInternetViewModel(
    val settings: PermissionRepository,
    val navigator: Navigator
) : ViewModel()
