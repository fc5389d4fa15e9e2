/*
 * Rental calendar start and end date strings, read from JSON through a generated Moshi adapter.
 */
package tormevan.app.ui.screens.rentalcalendar

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarDialogArgs(
    val startDate: String,
    val endDate: String
)
