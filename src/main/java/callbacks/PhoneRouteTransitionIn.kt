/*
 * Chooses the enter animation for a navigation change: the NavDestinations enter transition when
 * arriving from the phone confirmation or country chooser route, otherwise null.
 */
package callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

/** Enter animation: back stack change. */
object PhoneRouteTransitionIn : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        val route = scope.initialState
        val routeId = route.destination.route
        // Route strings must match exactly; a null route yields null.
        return if (routeId.equals("phoneConfirmationRoute/{argumentPlaceholder}") || routeId.equals("chooseCountryRoute")) NavDestinations.enterTransition(
            scope,
            4
        ) else null
    }
}
