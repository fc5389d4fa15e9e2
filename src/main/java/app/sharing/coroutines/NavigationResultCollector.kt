package app.sharing.coroutines

import app.extensions.launchIn
import app.extensions.observeNavigationResult
import app.ui.navigation2.NavigationResultKey
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

/**
 * Registers the navigation result observers on the "homeRoute" saved state. They live as long as
 * this scope does.
 */
internal fun CoroutineScope.observeNavChanges(vm: VehicleCardViewModel) {
    val scope = this
    val resultHandle = vm.navigator.getBackStackEntry("homeRoute")

    resultHandle.observeNavigationResult<Any?>(NavigationResultKey.ReservationNavigationResult, scope) {
        vm.onReservationResult()
    }

    resultHandle.observeNavigationResult<Any?>(NavigationResultKey.CancelReservationNavigationResult, scope) {
        vm.onReservationCancelled()
    }

    // Two separate observers listen for EndRideEvent. Each ends the event's ride as the card's
    // end button does; the first to run takes the event off the saved state.
    val endRideEvent = NavigationResultKey.EndRideEvent
    resultHandle.launchIn(endRideEvent, scope, NavigationIdHandler(vm, scope, null))

    resultHandle.launchIn(endRideEvent, scope, NavigationDismissHandler(vm, scope, null))
}
