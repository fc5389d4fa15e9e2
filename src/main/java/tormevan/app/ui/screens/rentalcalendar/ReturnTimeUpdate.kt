package tormevan.app.ui.screens.rentalcalendar

/**
 * State reducer that stores the value unchanged as endTimeIndex. Confirming later multiplies that
 * index by the frame minutes.
 */
class ReturnTimeUpdate(val minutes: Int): (CalendarViewModel.CalendarViewState)-> CalendarViewModel.CalendarViewState{
    override fun invoke(state: CalendarViewModel.CalendarViewState): CalendarViewModel.CalendarViewState {
        return state.copy(
            endTimeIndex = minutes
        )
    }

}
