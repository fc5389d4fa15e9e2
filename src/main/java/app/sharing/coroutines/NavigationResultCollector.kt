package app.sharing.coroutines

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

    // Two separate observers listen for EndRideEvent. Each event both ends the ride in the view
    // model and reloads the vehicles.
    val endRideEvent = NavigationResultKey.EndRideEvent
    resultHandle.observeNavigationResult<Any?>(endRideEvent, scope) {
        vm.onRideEnded(scope)
    }

    resultHandle.observeNavigationResult<Any?>(endRideEvent, scope) {
        vm.reloadVehicles(scope)
    }
}
