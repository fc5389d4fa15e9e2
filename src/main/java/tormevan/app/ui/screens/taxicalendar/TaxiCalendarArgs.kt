/*
 * Holds the calendar screen's input: the offered dates and times plus optional preselected values,
 * read from JSON by Moshi.
 */
package tormevan.app.ui.screens.taxicalendar

import com.squareup.moshi.JsonClass
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime

@JsonClass(generateAdapter = true)
data class TaxiCalendarArgs(
    val dates: List<ScheduledDate>,
    val times: List<ScheduledTime>,
    val selectedDate: String?,
    val selectedTime: String?
)
