/*
 * Chooses an exit transition from the entry being navigated to. A share-promo-code target keeps
 * this screen until transitions finish, and any other target gets null.
 */
package app.navigation.rides

import app.extensions.RouteMatcher.matchesPrefix
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Returns KeepUntilTransitionsFinished when the entry from targetState matches the share-promo-code prefix, otherwise null.
 */
object SharePromoCodeRouteFilter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    /**
     * Reads targetState rather than initialState, so the result depends on where navigation is
     * heading.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = scope.targetState.let {
        if (matchesPrefix(it.destination, "sharePromoCodeRoute")) {
            with(scope) { ExitTransition.KeepUntilTransitionsFinished }
        } else {
            null
        }
    }
}
