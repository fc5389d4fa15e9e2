/*
 * Picks an enter transition from the screen being left. Only when the initial destination matches
 * the ride-history details route pattern does NavDestinations build one, with selector 5.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.extensions.matchesPrefix
import app.ui.navigation.NavDestinations

data object RideHistoryDetailsBackStackLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        val destination = p1.initialState.destination
        // Returning null lets the navigation host fall back to its default enter transition.
        return if (destination.matchesPrefix("rideHistoryDetailsRoute/{argumentPlaceholder}")) {
            NavDestinations.enterTransition(p1, 5)
        } else {
            null
        }
    }
}
