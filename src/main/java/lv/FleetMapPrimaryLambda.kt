/*
 * Supplies the enter transition for a navigation destination by passing the transition scope and a
 * fixed argument 2 to NavDestinations.enterTransition.
 */
package lv

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations

internal object FleetMapPrimaryLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>) = NavDestinations.enterTransition(it, 2)
}
