/*
 * Supplies a navigation enter transition by passing the transition scope to
 * NavDestinations.enterTransition with the fixed argument 2, returning its result untyped.
 */
package profile

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object ArgumentExtractorOne : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any = NavDestinations.enterTransition(p1, 2)
}
