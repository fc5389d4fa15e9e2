/*
 * Chooses the exit animation by the destination being opened. If it matches the webPaymentRoute,
 * renlaLorRoute or dalleTecRoute prefix, exitTransition is called with 4; for any other target the
 * lambda returns null.
 */
package paymentmethod

import androidx.compose.animation.AnimatedContentTransitionScope
import app.extensions.RouteMatcher
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object PaymentRoutePopUpPredicate : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val navigator = scope as AnimatedContentTransitionScope<NavBackStackEntry>
        val entry = (navigator.targetState as NavBackStackEntry).destination
        return if (RouteMatcher.matchesPrefix(entry, "webPaymentRoute/{argumentPlaceholder}") || RouteMatcher.matchesPrefix(entry, "renlaLorRoute/{argumentPlaceholder}") || RouteMatcher.matchesPrefix(entry, "dalleTecRoute/{argumentPlaceholder}")) NavDestinations.exitTransition(navigator, 4) else null
    }
}
