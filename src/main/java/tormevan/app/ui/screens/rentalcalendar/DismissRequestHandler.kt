package tormevan.app.ui.screens.rentalcalendar

import kotlin.jvm.internal.FunctionReference
import app.ui.navigation.NavigationEvent

/**
 * Close handler for the calendar; it returns to the home route rather than popping one screen.
 */
class DismissRequestHandler(calendarModel: CalendarViewModel) : () -> Unit,
    FunctionReference(0, calendarModel, CalendarViewModel::class.java, "onDismissRequest", "onDismissRequest()V", 0) {
    override fun invoke() {
        val vm = receiver as CalendarViewModel
        vm.navigator.sendEvent(NavigationEvent.PopBackStackUpTo("homeRoute"))
    }
}
