/*
 * Gives an exit transition that never inspects either back-stack entry itself. The same
 * NavDestinations call runs for every navigation, and the single data-object instance fits
 * wherever an exit-transition lambda is expected.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

data object RideHistoryDetailsIdLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Exit transition for every navigation, built by NavDestinations.exitTransition with
     * selector 3.
     */
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        NavDestinations.exitTransition(p1, 3)
}
