/*
 * Holds a rental's start and end dates as strings and formats ISO local date-time strings for
 * display.
 */
package app.rental.ui

import core.data.app.Localization
import app.format.toTimeComponent
import java.time.LocalDateTime
import java.util.Locale

data class RentalDates(
    val startDate: String = "",
    val endDate: String = "",
) {
    companion object {

        @JvmStatic
        fun formatDate(date: String, localization: Localization): String {
            // An empty date is returned as is, so the default empty fields are never parsed; any
            // other non-ISO text makes LocalDateTime.parse throw.
            if (date.isEmpty()) {
                return date
            }
            val localDateTime = LocalDateTime.parse(date)

            // The key is built from the lowercase month name, e.g. month.march.short.
            val month = localization.translate(
                "month.${localDateTime.month.name.lowercase(Locale.ROOT)}.short"
            )
            val day = localDateTime.dayOfMonth
            val hour = localDateTime.hour.toTimeComponent()
            val minute = localDateTime.minute.toTimeComponent()

            // The day is not padded, so the fifth gives "5 ", followed by the translated month, "
            // | " and the toTimeComponent hour and minute.
            return "$day $month | $hour:$minute"
        }
    }
}
