/*
 * Picks an enter animation only when navigation starts from a destination whose route matches the
 * payment method route prefix; any other origin gets null. Its fixed argument differs from the one
 * PaymentMethodEnterTransition passes.
 */
package app.renlalor

import app.extensions.RouteMatcher.matchesPrefix
import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object PaymentMethodEnterTransitionIfMatch : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        var enterTransition: Any? = null
        if (matchesPrefix(transitionScope.initialState.destination, "paymentMethodRoute/{argumentPlaceholder}")) {
            enterTransition = NavDestinations.enterTransition(transitionScope, 5)
        }
        return enterTransition
    }
}
