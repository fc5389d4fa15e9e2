/*
 * Supplies an exit transition for a navigation destination by passing the transition scope and a
 * fixed argument of 3 to NavDestinations.exitTransition.
 */
package app.tutorial.ui

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations

internal object ScrollStateOffsetLambda : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(param0: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = NavDestinations.exitTransition(param0, 3)
}
