/*
 * Zone list arguments: whether it picks a pick-up zone, and its zones.
 */
package tormevan.app.ui.screens.rentalselectlocation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RentSelectLocationArgs(
    val pickupLocation: Boolean,
    val zones: List<Location>
)
