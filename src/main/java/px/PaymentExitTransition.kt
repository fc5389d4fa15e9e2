/*
 * Transition lambda that delegates to NavDestinations.enterTransition with argument 5 when the
 * destination being left matches one of three route prefixes, and returns null for every other
 * route.
 */
package px

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.extensions.RouteMatcher.matchesPrefix
import app.ui.navigation.NavDestinations

object PaymentExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    /**
     * Tests scope.initialState, the entry being navigated away from, unlike the enter lambda,
     * which checks the target; the checks short-circuit in order.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) =
            if (
        matchesPrefix(
            scope.initialState.destination,
            "webPaymentRoute/{argumentPlaceholder}",
        ) ||
        matchesPrefix(
            scope.initialState.destination,
            "addPromoCodeRoute",
        ) ||
        matchesPrefix(
            scope.initialState.destination,
            "paymentMethodRoute/{argumentPlaceholder}",
        )
    ) NavDestinations.enterTransition(
        scope,
        5,
    ) else null
}
