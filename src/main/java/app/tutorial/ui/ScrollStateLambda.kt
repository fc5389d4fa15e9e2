/*
 * Supplies an enter transition for a navigation destination by passing the transition scope and a
 * fixed argument of 2 to NavDestinations.enterTransition.
 */
package app.tutorial.ui

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations

internal object ScrollStateLambda : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(param0: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = NavDestinations.enterTransition(param0, 2)
}
