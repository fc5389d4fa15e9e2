package app.subscriptions.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

/**
 * Supplies the exit transition by passing the scope and the fixed value 5 to
 * NavDestinations.exitTransition.
 */
object RouteExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? = NavDestinations.exitTransition(
        scope,
        5
    )
}
