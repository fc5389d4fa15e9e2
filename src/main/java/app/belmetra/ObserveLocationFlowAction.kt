/*
 * Suspends until the location observer's flow emits its first value, then pops the back stack up
 * to and including this screen's route.
 */
package app.belmetra

import app.ui.navigation.NavigationEvent
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.belmetra.BelmeTraViewModel

suspend inline fun ObserveLocationFlowAction(viewModel: BelmeTraViewModel) {
    viewModel.locationObserver.locationFlow.first()

    viewModel.sendNavigationEvent(
        NavigationEvent.PopBackStackUpTo(
            route = "belmeTraRoute/{argumentPlaceholder}",
            inclusive = true,
        ),
    )
}
