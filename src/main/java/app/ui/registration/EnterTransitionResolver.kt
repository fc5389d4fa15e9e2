/*
 * Chooses the exit transition for the registration screen from the destination being navigated to.
 * Phone confirmation, country choice and web view targets get the shared NavDestinations exit
 * transition built with argument 4. A scan-ID target keeps the registration screen in place until
 * the transitions finish, and any other target yields null, so no transition is chosen here.
 */
package app.ui.registration

import app.extensions.matchesPrefix
import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

object registrationEnterTransitionResolver : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override operator fun invoke(backStackEntry: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        val route = backStackEntry.targetState.destination
        return when {
            // Branches are tried in order and the first prefix match wins; the patterns share no
            // prefix, so order does not change the result.
            route.matchesPrefix("phoneConfirmationRoute/{argumentPlaceholder}") ||
            route.matchesPrefix("chooseCountryRoute") ||
            route.matchesPrefix("webViewRoute/{argumentPlaceholder}") -> {
                NavDestinations.exitTransition(backStackEntry, 4)
            }

            route.matchesPrefix("scanIdRoute") -> {
                // KeepUntilTransitionsFinished is a constant, so the with block only supplies
                // scope.
                with(backStackEntry) { ExitTransition.KeepUntilTransitionsFinished }
            }

            else -> {
                null
            }
        }
    }
}
