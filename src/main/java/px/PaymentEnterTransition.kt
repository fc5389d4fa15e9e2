/*
 * Transition lambda that delegates to NavDestinations.exitTransition with argument 4 when the
 * destination being entered matches one of three route prefixes, and returns null for every other
 * route.
 */
package px

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.extensions.RouteMatcher.matchesPrefix
import app.ui.navigation.NavDestinations

object PaymentEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    /**
     * Tests scope.targetState, the entry being navigated to; the checks short-circuit, so later
     * prefixes are only tried when earlier ones fail.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) =
            if (
        matchesPrefix(
            scope.targetState.destination,
            "webPaymentRoute/{argumentPlaceholder}",
        ) ||
        matchesPrefix(
            scope.targetState.destination,
            "addPromoCodeRoute",
        ) ||
        matchesPrefix(
            scope.targetState.destination,
            "paymentMethodRoute/{argumentPlaceholder}",
        )
    ) NavDestinations.exitTransition(
        scope,
        4,
    ) else null
}
