/*
 * Chooses the enter animation from the entry being left: when its destination matches the
 * homeRoute prefix it passes 2 to NavDestinations.enterTransition, otherwise it passes 4.
 */
package paymentmethod

import androidx.compose.animation.AnimatedContentTransitionScope
import app.extensions.RouteMatcher
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object HomeRouteCheck : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        val navigator = scope as AnimatedContentTransitionScope<NavBackStackEntry>
        return if (RouteMatcher.matchesPrefix((navigator.initialState as NavBackStackEntry).destination, "homeRoute")) NavDestinations.enterTransition(navigator, 2) else NavDestinations.enterTransition(navigator, 4)
    }
}
