/*
 * Fills the initial state once. It suspends until the clock preferences emit and until the
 * availability settings emit a non-null value. The selectable range runs from today to today plus
 * the maximum number of days. The pickup and return days come from the navigation args, which are
 * parsed as local date-times.
 */
package tormevan.app.ui.screens.rentalcalendar

import app.preferences.toDate
import tormevan.app.ui.screens.rentalcalendar.CalendarViewModel.Companion.toDayItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

class InitialStateLoader(val viewModel: CalendarViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val today: ZonedDateTime = clock.getPreferences().first().toDate().atZone(ZoneId.systemDefault())
            val settings = availabilityRepository.settings().filterNotNull().first()
            val maxdate = today.plusDays(settings.rentalCalendarMaxDays.toLong())
            // The frame length divides the minute of day, so a zero value would throw.
            val f = settings.rentalCalendarTimeFrameMinutes
            // The args must be ISO local date-time strings, or parsing throws.
            val start  = LocalDateTime.parse(args.startDate).atZone(ZoneId.systemDefault())
            val end = LocalDateTime.parse(args.endDate).atZone(ZoneId.systemDefault())

            // Slot indices use integer division. Example: 10:45 with a 30-minute frame gives 645 /
            // 30 = 21, which is the 10:30 slot.
            reduce(null) {
                copy(
                    start = toDayItem(today),
                    end = toDayItem(maxdate),
                    startDay = toDayItem(start),
                    endDay = toDayItem(end),
                    startTimeIndex = (start.hour*60 + start.minute)/f,
                    endTimeIndex = (end.hour*60 + end.minute)/f,
                )
            }
        }
    }
}
