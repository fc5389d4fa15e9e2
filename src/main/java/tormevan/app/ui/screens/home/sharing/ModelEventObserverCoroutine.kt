/*
 * Suspend block that starts the home screen's observers inside the given scope. It launches three
 * child coroutines built from the model, then gets the saved-state handle for the home route and
 * registers one handler per navigation result key through launchIn, passing the same scope each
 * time. The launched coroutines are children of that scope, so cancelling the scope stops them,
 * and invoke does not wait for them to finish. Each handler receives the model, so results from
 * other screens reach the view model through these registrations.
 */
package tormevan.app.ui.screens.home.sharing

import app.extensions.launchIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.sharing.coroutines.ClearLoadingFlag
import app.sharing.coroutines.EndRideNavigation
import app.sharing.coroutines.FavoriteVehicleToggle
import app.sharing.coroutines.ObserveFleetIdCoroutine
import app.sharing.coroutines.ObserveNavigationResult
import app.sharing.coroutines.ObserveNavigationResult2
import app.sharing.coroutines.ObserveVehicleNrFromDeepLinkCoroutine
import app.sharing.coroutines.ObserveVehiclesContinuation
import app.sharing.coroutines.PaymentMethodSelection
import app.sharing.coroutines.UnlockNavigationHandler
import app.ui.navigation2.NavigationResultKey

class ModelEventObserverCoroutine(
  val model: SharingHomeViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    scope.launch(block = ObserveVehiclesContinuation(model))
    scope.launch(block = ObserveVehicleNrFromDeepLinkCoroutine(model))
    scope.launch(block = ObserveFleetIdCoroutine(model))
    val homeRoute = this.model.navigator.savedStateHandleFor("homeRoute")

    // Only the scan code handler is also given the scope, which lets it start further work with
    // the same lifetime as the other observers.
    homeRoute.launchIn(NavigationResultKey.ScanCodeNavigationResult, scope, ObserveNavigationResult(model, scope))
    homeRoute.launchIn(NavigationResultKey.VehiclePauseStateUpdatedResult, scope, ObserveNavigationResult2(model))
    homeRoute.launchIn(NavigationResultKey.InsufficientFundsEndRideNavigationResult, scope, EndRideNavigation(model))
    homeRoute.launchIn(NavigationResultKey.StartRideNavigationResultSuccess, scope, UnlockNavigationHandler(model))
    homeRoute.launchIn(NavigationResultKey.AddonInfoNavigationCheckChangeResult, scope, FavoriteVehicleToggle(model))
    homeRoute.launchIn(NavigationResultKey.SelectedPaymentMethodResult, scope, PaymentMethodSelection(model))
    homeRoute.launchIn(NavigationResultKey.ReservationCanceledResult, scope, ClearLoadingFlag(model))
  }
}
