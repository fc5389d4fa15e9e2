/*
 * Chooses the enter animation by the destination being left. When the initial entry matches the
 * webPaymentRoute, renlaLorRoute or dalleTecRoute prefix, enterTransition is called with 5; any
 * other origin gives null.
 */
package paymentmethod

import androidx.compose.animation.AnimatedContentTransitionScope
import app.extensions.RouteMatcher
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object PaymentRoutePredicate : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val navigator = scope as AnimatedContentTransitionScope<NavBackStackEntry>
        val entry = (navigator.initialState as NavBackStackEntry).destination
        return if (RouteMatcher.matchesPrefix(entry, "webPaymentRoute/{argumentPlaceholder}") || RouteMatcher.matchesPrefix(entry, "renlaLorRoute/{argumentPlaceholder}") || RouteMatcher.matchesPrefix(entry, "dalleTecRoute/{argumentPlaceholder}")) NavDestinations.enterTransition(navigator, 5) else null
    }
}
