/*
 * Supplies the exit transition for a navigation destination by passing the transition scope and a
 * fixed argument 3 to NavDestinations.exitTransition.
 */
package lv

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations

internal object FleetMapSecondaryLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>) = NavDestinations.exitTransition(it, 3)
}
