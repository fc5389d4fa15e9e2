package tormevan.app.ui.screens.rentalcalendar

/**
 * State reducer that stores the value unchanged as startTimeIndex. Confirming later multiplies
 * that index by the frame minutes.
 */
class PickupTimeUpdate(val minutes: Int): (CalendarViewModel.CalendarViewState)-> CalendarViewModel.CalendarViewState{
    override fun invoke(state: CalendarViewModel.CalendarViewState): CalendarViewModel.CalendarViewState {
        return state.copy(
            startTimeIndex = minutes
        )
    }

}
