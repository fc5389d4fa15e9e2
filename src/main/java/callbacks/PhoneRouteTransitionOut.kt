/*
 * Chooses the exit animation for a navigation change: the NavDestinations exit transition when
 * leaving toward the phone confirmation or country chooser route, otherwise null.
 */
package callbacks

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

/** Exit animation: back stack change. */
object PhoneRouteTransitionOut : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // The target entry, the screen being entered, decides the exit.
        val route = scope.targetState
        val routeId = route.destination.route
        // Route strings must match exactly; a null route yields null.
        return if (routeId.equals("phoneConfirmationRoute/{argumentPlaceholder}") || routeId.equals("chooseCountryRoute")) NavDestinations.exitTransition(
            scope,
            5
        ) else null
    }
}
