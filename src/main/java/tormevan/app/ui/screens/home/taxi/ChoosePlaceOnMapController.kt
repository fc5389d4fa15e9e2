/*
 * Holds the state of the choose-on-map picker in four mutable flows and combines them into
 * uiState. A null selectedPlace switches the picker off, so uiState emits null. Otherwise uiState
 * picks the waypoint slot being edited, the place to show and the camera and search flags. reset
 * cancels both jobs and clears every flow. navigateToWhereTo marks the home entry, opens the
 * where-to route and then resets.
 */
package tormevan.app.ui.screens.home.taxi

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import java.io.Serializable
import storage.DataLoader
import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import tormevan.app.data.taxi.Place
import tormevan.app.location.RiderLocationObserver
import taxi.TaxiRepository
import app.taxi.ui.SetBothFlagsTrue
import app.taxi.ui.TaxiWhereToGoChooseOnMapResult

class ChoosePlaceOnMapController(
    val navigator: Navigator,
    val placesRepository: DataLoader,
    val scope: TaxiRepository,
    val locationObserver: RiderLocationObserver,
    val placeSource: RequestTaxiRide,
) {
    /**
     * Null means the picker is inactive, and uiState then emits null.
     */
    val selectedPlace = MutableStateFlow<TaxiWhereToGoChooseOnMapResult?>(null)
    val isCameraMoving = MutableStateFlow(false)
    val isSearching = MutableStateFlow(false)
    val pendingPlace = MutableStateFlow<Place?>(null)

    /**
     * reset cancels both jobs if they are set.
     */
    var fetchJob: Job? = null
    var routeJob: Job? = null

    fun reset() {
        fetchJob?.cancel()
        selectedPlace.value = null
        pendingPlace.value = null
        isCameraMoving.value = false
        isSearching.value = false
        routeJob?.cancel()
    }

    /**
     * The combine block re-runs whenever any of the four flows changes.
     */
    val uiState: Flow<TaxiHomeUiState?> = combine(
        selectedPlace,
        isCameraMoving,
        isSearching,
        pendingPlace
    ) { state, moving, searching, pending ->
        if (state == null) return@combine null

        // The waypoint index must lie inside waypoints, otherwise the indexing below throws.
        val pickers = state.waypointIndex
        val prevWaypoint = state.waypoints
        // A pending place takes priority over the stored waypoint. The fallback lookup can return
        // null if no waypoint has a non-blank token.
        val displayPlace = pending ?: prevWaypoint[pickers].let { waypoint ->
            // Without a known location, fall back to the first waypoint that has a token
            if (waypoint.token.isBlank() && locationObserver.lastLocation.value == null) {
                prevWaypoint.firstOrNull { !it.token.isBlank() }
            } else {
                waypoint
            }
        }

        TaxiHomeUiState.Content(
            waypointPosition = when (pickers) {
                0 -> TaxiHomeUiState.WaypointPosition.Start
                prevWaypoint.size - 1 -> TaxiHomeUiState.WaypointPosition.End
                else -> TaxiHomeUiState.WaypointPosition.Mid
            },
            displayPlace = if (displayPlace != null && !displayPlace.token.isBlank()) displayPlace else null,
            isCameraMoving = moving,
            isSearching = searching
        )
    }

    /**
     * Serializable so it can be passed through navigation state.
     */
    data class TaxiChoosePlaceOnMapResult(
        val waypointIndex: Int,
        val place: Place
    ) : Serializable

    /**
     * The slide flag is written on the home back-stack entry before the navigation event is sent,
     * and reset runs last.
     */
    fun navigateToWhereTo() {
        navigator.getBackStackEntry("homeRoute").set(
            value = true,
            key = "slideHorizontallyKey"
        )

        navigator.sendEvent(
            NavigationEvent.NavigateTo(
                "taxiWhereToGoRoute/{argumentPlaceholder}",
                navOptions(SetBothFlagsTrue),
                null
            )
        )
        reset()
    }
}
