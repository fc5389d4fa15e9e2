package tormevan.app.ui.screens.rentalcalendar

import app.calendar.CalendarMonth

/**
 * State reducer that makes the given day the pickup day and clears the return day, so the next tap
 * can pick a return day.
 */
class DaySelectionUpdate(val dayKey: String, val month: CalendarMonth) : (CalendarViewModel.CalendarViewState) -> CalendarViewModel.CalendarViewState {
    override fun invoke(state: CalendarViewModel.CalendarViewState): CalendarViewModel.CalendarViewState {
        return state.copy(startDay = Pair(dayKey, month), endDay = null)
    }
}
