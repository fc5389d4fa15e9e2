/*
 * Calendar state reducer that replaces the month list and copies the rental time frame from the
 * rider settings; collectMonths applies it each time the months are rebuilt.
 */
package tormevan.app.ui.screens.rentalcalendar

import app.calendar.CalendarMonth
import tormevan.app.data.app.RiderSettings

internal class MonthsStateUpdater(
    private val months: List<CalendarMonth>,
    private val settings: RiderSettings,
) : (CalendarViewModel.CalendarViewState) -> CalendarViewModel.CalendarViewState {
    override fun invoke(state: CalendarViewModel.CalendarViewState): CalendarViewModel.CalendarViewState {
        return state.copy(
            months = months,
            rentCalendarTimeFrameMinutes = settings.rentalCalendarTimeFrameMinutes
        )
    }
}
