/*
 * Chooses an enter transition from the entry that navigation is coming from.
 */
package app.navigation.rides

import app.extensions.RouteMatcher.matchesPrefix
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Complements SharePromoCodeRouteFilter: that filter holds this screen while a share-promo-code
 * screen opens, and this matcher drops the animation when coming back from it.
 */
object SharePromoCodeRouteMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    /**
     * Yields EnterTransition.None only for share-promo-code entries from initialState; null otherwise.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = scope.initialState.let { if (matchesPrefix(it.destination, "sharePromoCodeRoute")) EnterTransition.None else null }
}
