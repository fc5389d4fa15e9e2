package tormevan.app.data.vehicle

import gj.k_2
import gj.p_2

/**
 * Vehicle status returned while a ride is ending.
 *
 * The end-ride photos are modelled as a list of string lists.
 */
@p_2(generateAdapter = true)
data class VehicleStatusEndingRideResponse(
    @k_2(name = "message")
    val message: String? = null,

    @k_2(name = "scooter")
    val vehicle: Vehicle? = null,

    @k_2(name = "is_available")
    val isAvailable: Boolean? = null,

    @k_2(name = "end_ride_photos")
    val cydeZoTexts: List<List<String>> = emptyList(),

    @k_2(name = "action")
    val action: String? = null,

    @k_2(name = "paid_zone")
    val paidZone: Boolean? = null
)
