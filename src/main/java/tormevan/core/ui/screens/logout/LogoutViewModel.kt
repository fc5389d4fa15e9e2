/*
 * Holds the logout screen's permission repository, navigator and request handler, and adds no
 * behaviour of its own.
 */
package tormevan.core.ui.screens.logout

import androidx.lifecycle.ViewModel
import core.request.RequestHandler
import core.data.app.PermissionRepository
import app.ui.navigation.Navigator

class LogoutViewModel(
    val settings: PermissionRepository,
    val navigator: Navigator,
    val logoutUseCase: RequestHandler
) : ViewModel()
