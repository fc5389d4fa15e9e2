/*
 * Exposes one boolean for the rationale dialog, derived from the stored preferences through
 * RationaleFlowWrapper and held as a state flow.
 */
package tormevan.camera.ui.permission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.permission.RationaleFlowWrapper
import app.preferences.AppPreferencesRepository
import core.data.app.PermissionRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Backs the camera permission rationale dialog: its texts, and whether the permission can only be
 * granted from the app settings now (never ask again), which picks the positive button.
 */
class CameraPermissionRationaleViewModel(
    val permissionRepository: PermissionRepository,
    val preferencesRepository: AppPreferencesRepository,
) : ViewModel() {

    /**
     * Starts as false until the wrapper's first value arrives; the upstream keeps running for 5 s
     * after the last collector leaves, so a rotation does not restart it.
     */
    val rationaleState: StateFlow<Boolean> = RationaleFlowWrapper(preferencesRepository.getPreferences())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
}
