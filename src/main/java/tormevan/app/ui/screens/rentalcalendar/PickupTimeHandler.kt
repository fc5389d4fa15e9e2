package tormevan.app.ui.screens.rentalcalendar

import kotlin.jvm.internal.FunctionReference

/**
 * Passes the picked pickup slot index into the state.
 */
class PickupTimeHandler(model: CalendarViewModel) : (p0: Int) -> Unit, FunctionReference(1, model, CalendarViewModel::class.java, "onPickupTimeSelected", "onPickupTimeSelected(I)V", 0) {
    override fun invoke(pick: Int) {
        val vm = receiver as CalendarViewModel
        vm.reduce(null, PickupTimeUpdate(pick))
    }
}
