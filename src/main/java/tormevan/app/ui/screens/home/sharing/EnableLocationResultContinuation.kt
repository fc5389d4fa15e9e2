/*
 * Starts location updates in the given scope and suspends until the first non-null location
 * arrives, then queues a CenterUser map action.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun SharingHomeViewModel.enableLocationResultContinuation(scope: CoroutineScope) {
    locationObserver.startLocationUpdates(null, scope)
    // Wait for the first location before centering on the user
    locationObserver.lastLocation.filterNotNull().first()
    // The send runs in viewModelScope, not the caller's scope.
    viewModelScope.launch { mapActionChannel.send(SharingHomeViewModel.CenterUser) }
}
