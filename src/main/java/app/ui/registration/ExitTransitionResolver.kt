/*
 * Chooses the enter transition for the registration screen from the destination it is returning
 * from. Coming back from phone confirmation, country choice or web view uses the shared
 * NavDestinations enter transition built with argument 5. Coming back from scan ID uses no
 * animation, and any other origin yields null.
 */
package app.ui.registration

import app.extensions.matchesPrefix
import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object registrationExitTransitionResolver : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override operator fun invoke(backStackEntry: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // initialState is the entry being left, so the branch depends on where the user came from,
        // not on where they are going.
        val route = backStackEntry.initialState.destination
        return when {
            route.matchesPrefix("phoneConfirmationRoute/{argumentPlaceholder}") ||
            route.matchesPrefix("chooseCountryRoute") ||
            route.matchesPrefix("webViewRoute/{argumentPlaceholder}") -> {
                NavDestinations.enterTransition(backStackEntry, 5)
            }

            route.matchesPrefix("scanIdRoute") -> {
                EnterTransition.None
            }

            else -> {
                null
            }
        }
    }
}
