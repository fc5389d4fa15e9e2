/*
 * Supplies an exit animation by handing the transition scope and a fixed argument to
 * NavDestinations.exitTransition, whatever route is the target.
 */
package app.renlalor

import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object PaymentMethodExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return NavDestinations.exitTransition(transitionScope, 5)
    }
}
