package tormevan.app.ui.screens.rentalcalendar


/**
 * Passes the picked pickup slot to the view model as a PickupTimeUpdate reduction.
 */
class PickupTimeHandler(private val receiver: CalendarViewModel) : (Int) -> Unit {
    override fun invoke(pick: Int) {
        val vm = receiver as CalendarViewModel
        vm.reduce(null, PickupTimeUpdate(pick))
    }
}
