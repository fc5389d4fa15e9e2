package tormevan.app.ui.screens.rentalcalendar

import kotlin.jvm.internal.FunctionReference

/**
 * Passes the picked return slot index into the state.
 */
class ReturnTimeHandler(model: CalendarViewModel) : (p0: Int) -> Unit, FunctionReference(1, model, CalendarViewModel::class.java, "onReturnTimeSelected", "onReturnTimeSelected(I)V", 0) {
    override fun invoke(ret: Int) {
        val vm = receiver as CalendarViewModel
        vm.reduce(null, ReturnTimeUpdate(ret))
    }
}
