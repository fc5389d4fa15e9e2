package tormevan.app.ui.screens.rentalcalendar


/**
 * Passes the picked return slot to the view model as a ReturnTimeUpdate reduction.
 */
class ReturnTimeHandler(private val receiver: CalendarViewModel) : (Int) -> Unit {
    override fun invoke(ret: Int) {
        val vm = receiver as CalendarViewModel
        vm.reduce(null, ReturnTimeUpdate(ret))
    }
}
