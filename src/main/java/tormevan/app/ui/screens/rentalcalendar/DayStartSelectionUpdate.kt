package tormevan.app.ui.screens.rentalcalendar

import app.calendar.CalendarMonth

/**
 * State reducer that starts a fresh selection: the given day becomes the pickup day and the return
 * day is cleared.
 */
class DayStartSelectionUpdate(val dayKey: String, val month: CalendarMonth) : (CalendarViewModel.CalendarViewState) -> CalendarViewModel.CalendarViewState {
    override fun invoke(state: CalendarViewModel.CalendarViewState): CalendarViewModel.CalendarViewState {
        return state.copy(startDay = Pair(dayKey, month), endDay = null)
    }
}
