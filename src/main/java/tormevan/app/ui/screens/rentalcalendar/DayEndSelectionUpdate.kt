package tormevan.app.ui.screens.rentalcalendar

import app.calendar.CalendarMonth

/**
 * State reducer that sets the return day to the given day and month, leaving the pickup day and
 * slot indices untouched.
 */
class DayEndSelectionUpdate(val dayKey: String, val month: CalendarMonth) : (CalendarViewModel.CalendarViewState) -> CalendarViewModel.CalendarViewState {
    override fun invoke(state: CalendarViewModel.CalendarViewState): CalendarViewModel.CalendarViewState {
        return state.copy(endDay = Pair(dayKey, month))
    }
}
