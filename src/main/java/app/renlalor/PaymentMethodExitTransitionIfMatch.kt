/*
 * Picks an exit animation only when the target destination's route matches the payment method
 * route prefix, checked with matchesPrefix; any other target gets null. Its fixed argument differs
 * from the one PaymentMethodExitTransition passes.
 */
package app.renlalor

import app.extensions.RouteMatcher.matchesPrefix
import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object PaymentMethodExitTransitionIfMatch : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        var exitTransition: Any? = null
        if (matchesPrefix(transitionScope.targetState.destination, "paymentMethodRoute/{argumentPlaceholder}")) {
            exitTransition = NavDestinations.exitTransition(transitionScope, 4)
        }
        return exitTransition
    }
}
