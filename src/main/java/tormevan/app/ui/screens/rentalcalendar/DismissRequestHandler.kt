package tormevan.app.ui.screens.rentalcalendar

import app.ui.navigation.NavigationEvent

/**
 * Closes the calendar by asking the navigator to pop the back stack up to the route named
 * "homeRoute".
 */
class DismissRequestHandler(private val receiver: CalendarViewModel) : () -> Unit {
    override fun invoke() {
        val vm = receiver as CalendarViewModel
        vm.navigator.sendEvent(NavigationEvent.PopBackStackUpTo("homeRoute"))
    }
}
