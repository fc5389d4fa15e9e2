/*
 * Calendar state reducer that returns a copy of the view state with the confirm button's loading
 * flag set to the held value.
 */
package tormevan.app.ui.screens.rentalcalendar

internal class LoadingFlagUpdater(private val v: Boolean) : (CalendarViewModel.CalendarViewState) -> CalendarViewModel.CalendarViewState {
    override fun invoke(arg: CalendarViewModel.CalendarViewState): CalendarViewModel.CalendarViewState {
        val kotlinCopy = arg.copy(isConfirmButtonLoading = v)
        return kotlinCopy
    }
}
