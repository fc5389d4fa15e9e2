/*
 * Closes the missing-camera alert by popping it and handing a result back to the screen that
 * opened it.
 */
package tormevan.camera.ui.nocamera

import androidx.lifecycle.ViewModel
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import core.data.app.PermissionRepository

/**
 * Backs the "no camera found" alert: its texts, and closing it, which tells the camera screen
 * below (scan id, parking photos) under "NoCameraFoundNavigationResult" that it cannot go on.
 */
class NoCameraFoundViewModel(
    val permissionRepository: PermissionRepository,
    val navigator: Navigator,
) : ViewModel() {

    /**
     * The opening screen reads the result under this exact key, so renaming it breaks the
     * hand-off.
     */
    fun onDismissRequest() {
        navigator.sendEvent(NavigationEvent.NavigateUpWithResult("NoCameraFoundNavigationResult", true))
    }
}
