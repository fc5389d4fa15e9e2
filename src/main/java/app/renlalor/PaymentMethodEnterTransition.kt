/*
 * Supplies an enter animation by handing the transition scope and a fixed argument to
 * NavDestinations.enterTransition, whatever route the navigation came from.
 */
package app.renlalor

import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object PaymentMethodEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return NavDestinations.enterTransition(transitionScope, 4)
    }
}
