/*
 * Holds state for the location screen. availabilityState maps the app preferences through
 * needsSettings into a StateFlow. The container's start lambda launches a collector that copies
 * each locationAvailable emission into the view state.
 */
package tormevan.core.ui.screens.belmetra

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.Container
import core.data.app.PermissionRepository
import location.LocationObserver
import core.location.extensions.needsSettings
import app.preferences.AppPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BelmeTraViewModel(
    val localization: PermissionRepository,
    val locationAvailabilityChecker: LocationObserver,
    val locationSource: AppPreferencesRepository
) : BaseViewModel<BelmeTraViewModel.BelmeTraViewState>() {

    /**
     * Because of lazy, stateIn only starts on first access. WhileSubscribed(5000) keeps the
     * upstream running for 5 seconds after the last collector leaves.
     */
    val availabilityState by lazy {
        locationSource.getPreferences().needsSettings()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    }
    val useCurrentLocationKey = "alert_use_current_location"

    /**
     * The third argument builds a scope from the given context and starts the availability
     * collector inside it.
     */
    val container: Container<BelmeTraViewState> = Container(
        viewModelScope,
        BelmeTraViewState(),
        { context -> CoroutineScope(context).launch { observeIsLocationAvailable() } }
    )
    override fun container() = container

    // Keeps the view state in sync with the reported location availability.
    private fun CoroutineScope.observeIsLocationAvailable() {
        launch {
            // Each emission replaces only isLocationAvailable, and copy keeps dialog unchanged.
            locationAvailabilityChecker.locationAvailable.collect { available ->
                reduce(null) { copy(isLocationAvailable = available) }
            }
        }
    }

    /**
     * A null isLocationAvailable means no availability value has arrived yet.
     */
    data class BelmeTraViewState(
        val isLocationAvailable: Boolean? = null,
        val dialog: Any? = null
    ) : Container.ContainerState
}
