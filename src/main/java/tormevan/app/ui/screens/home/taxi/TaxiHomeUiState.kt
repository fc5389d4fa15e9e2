package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.model.LatLng
import taxi.RideStatus
import tormevan.app.data.taxi.Driver
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.RidePlace
import tormevan.app.data.taxi.TaxiClass

/**
 * What the taxi home shows. TaxiHomeViewModel.homeUiState picks, in this order: an accepted,
 * arrived or started ride ([Active]), the driver search ([Searching], from LookingForTaxi), the
 * priced request ([Confirmed], from RequestTaxiRide), choosing a place on the map ([Content], from
 * ChoosePlaceOnMapController), else the plain request screen ([RequestRide]).
 */
sealed class TaxiHomeUiState {
    /** Before the first ride response. */
    data object Loading : TaxiHomeUiState()

    /** The "where to" screen; [isLoading] while the taxi status check runs. */
    data class RequestRide(val isLoading: Boolean) : TaxiHomeUiState()

    /** Which waypoint the map pin places. */
    enum class WaypointPosition { Start, Mid, End }

    /** Choosing a waypoint on the map: [displayPlace] is the place under the pin, if any. */
    data class Content(
        val waypointPosition: WaypointPosition,
        val displayPlace: Place?,
        val isCameraMoving: Boolean,
        val isSearching: Boolean,
    ) : TaxiHomeUiState()

    /** The route is priced: the classes to choose from, the route and the optional schedule. */
    data class Confirmed(
        val places: List<Place>,
        val classes: List<TaxiClass>,
        val selectedClassId: Int?,
        @JvmField val isLoading: Boolean,
        val taxiPath: List<LatLng>,
        val hasSchedule: Boolean,
        val selectedScheduleTitle: String?,
        val pricingInfo: String?,
    ) : TaxiHomeUiState()

    /** Looking for a driver since [seconds] seconds, [driverCount] drivers asked, along [points]. */
    data class Searching(
        val seconds: Int,
        val driverCount: Int,
        val points: List<LatLng>,
        val alternatePoints: List<LatLng>?,
    ) : TaxiHomeUiState()

    /** A driver took the ride: its status, the driver, the stops, the route and the next stop (1-based). */
    data class Active(
        val rideId: Int,
        val status: RideStatus?,
        val driver: Driver?,
        val waitingTime: String?,
        val places: List<RidePlace>,
        val route: List<LatLng>,
        val currentStop: Int,
    ) : TaxiHomeUiState()
}
