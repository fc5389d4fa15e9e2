/*
 * Backs a location rationale screen. It exposes a Boolean flow built from the app preferences as a
 * StateFlow, and on either button it pops the back stack through the rationale route with a result
 * under a fixed key. The two click handlers differ only in the result value, Allowed or Dismissed.
 */
package tormevan.core.ui.screens.locationrationale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.AppPreferencesRepository
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import core.data.app.PermissionRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import tormevan.locationrationale.NeverAskAgainFlow

class LocationRationaleViewModel(
    val settings: PermissionRepository,
    val locationSource: AppPreferencesRepository,
    val navigator: Navigator
) : ViewModel() {

    /**
     * Built on first access; stateIn starts with false, keeps the upstream running 5000 ms after
     * the last subscriber leaves, and lives as long as viewModelScope.
     */
    val locationState = lazy {
        NeverAskAgainFlow(locationSource.getPreferences())
            .stateIn(scope = viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    }

    fun onAllowLocationClick() {
        // inclusive = true pops the rationale route itself as well as everything above it.
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                route = "locationRationaleRoute",
                inclusive = true,
                result = NavigationEvent.NavigationResultItem(
                    value = LocationRationaleResult.Allowed,
                    key = "locationRationaleNavigationResult",
                    null
                )
            )
        )
    }

    fun onDismissLocationClick() {
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                route = "locationRationaleRoute",
                inclusive = true,
                result = NavigationEvent.NavigationResultItem(
                    value = LocationRationaleResult.Dismissed,
                    key = "locationRationaleNavigationResult",
                    null
                )
            )
        )
    }
}
