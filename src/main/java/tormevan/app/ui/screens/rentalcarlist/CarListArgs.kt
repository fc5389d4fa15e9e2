/*
 * Car list navigation argument: availability response, chosen zones, date strings and add-on ids,
 * read and written as JSON by CarListArgsJsonAdapter.
 */
package tormevan.app.ui.screens.rentalcarlist

import com.squareup.moshi.JsonClass
import tormevan.app.data.rent.AvailableCarsResponse

@JsonClass(generateAdapter = true)
data class CarListArgs(
    val availableCarsResponse: AvailableCarsResponse,
    val startZoneId: Int,
    val endZoneId: Int,
    val startDate: String,
    val endDate: String,
    val selectedAddons: List<Int>
)
