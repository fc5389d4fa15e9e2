/*
 * Supplies a stateless enter-transition function object that never reads its scope itself. Being a
 * data object, one shared instance serves every call, and the animation choice is left to
 * NavDestinations.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

data object RideHistoryArgsLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Enter transition for every navigation, built by NavDestinations.enterTransition with selector 2.
     */
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        NavDestinations.enterTransition(p1, 2)
}
