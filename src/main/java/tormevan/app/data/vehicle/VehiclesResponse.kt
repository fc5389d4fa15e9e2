package tormevan.app.data.vehicle

import android.os.SystemClock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.user.Fleet

/**
 * @property elapsedMillisSinceBootWhenCreated [SystemClock.elapsedRealtime] value when this response have been created.
 */
@JsonClass(generateAdapter = true)
data class VehiclesResponse(
    @Json(name = "active_vehicle_ids")
    val activeVehicleIds: List<Int> = emptyList(),
    @Json(name = "vehicles")
    val vehicles: List<Vehicle> = emptyList(),
    @Json(name = "message_title")
    val messageTitle: String? = null,
    @Json(name = "message_description")
    val messageDescription: String? = null,
    @Json(name = "night_mode")
    val nightMode: String? = null,
    @Json(name = "left_reservation_seconds")
    val leftReservationSeconds: Int? = null,
    @Json(name = "show_add_balance_bar")
    val showAddBalanceBar: Boolean = false,
    @Json(name = "user_location_outdated")
    val isUserLocationOutdated: Boolean = false,
    @Json(name = "fleets")
    val fleets: List<Fleet> = emptyList(),
    @Json(name = "currently_not_operating")
    val currentlyNotOperating: Boolean = false,
    val elapsedMillisSinceBootWhenCreated: Long = SystemClock.elapsedRealtime(),
    @Json(name = "addons")
    val addons: List<Addon> = emptyList(),
    @Json(name = "zone_update_timestamp")
    val zoneUpdateTimestamp: Long,
    @Json(name = "dock_stations")
    val stations: List<Station> = emptyList(),
    @Json(name = "hidden_vehicles")
    val hiddenVehicles: List<HiddenVehicle> = emptyList(),
    @Json(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod
)
