/*
 * Holds the camera screen's permission state and its write paths. cameraReady reads the stored
 * flag from the preferences flow, and the set and reset calls write to the same repository that
 * flow comes from. A missing camera is handled only by sending a navigation event through the
 * shared navigator, so the view model keeps no reference to a view or a controller.
 */
package tormevan.camera.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.preferences.AppPreferencesRepository
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nocamera.ui.SetFlagTrueLambda

/**
 * Backs CameraPermissionScreen: whether the rider answered the camera permission request with
 * "never ask again" (stored in the app preferences), and what happens when the device has no
 * usable camera.
 */
class CameraViewModel(
    val preferencesRepository: AppPreferencesRepository,
    val navigator: Navigator,
) : ViewModel() {

    /**
     * The stored never-ask-again flag of the camera permission; null until the preferences were
     * read, so the screen holds the permission request back until it is known.
     */
    val cameraReady: StateFlow<Boolean?> = preferencesRepository.getPreferences()
        .map<_, Boolean?> { it.neverAskAgainCameraPermission }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Binding the preview found no camera: the "no camera found" dialog is shown on top of the
     * camera screen (closing it hands NoCameraFoundNavigationResult back to that screen).
     */
    fun onNoCameraFound() {
        navigator.sendEvent(NavigationEvent.NavigateTo(NO_CAMERA_FOUND_ROUTE, navOptions(SetFlagTrueLambda.Instance), null))
    }

    /**
     * Fire-and-forget write in viewModelScope; it is cancelled if the view model is cleared before
     * the repository finishes.
     */
    fun setNeverAskAgainCameraPermission() {
        viewModelScope.launch { preferencesRepository.setNeverAskAgainCameraPermission() }
    }

    fun resetNeverAskAgainCameraPermission() {
        viewModelScope.launch { preferencesRepository.resetNeverAskAgainCameraPermission() }
    }

    /**
     * The route is sent as-is, so it has to equal the route that the dialog's destination is
     * registered under.
     */
    companion object {
        /** Route of NoCameraFoundScreen. */
        const val NO_CAMERA_FOUND_ROUTE = "noCameraFoundRoute"
    }
}
