/*
 * Supplies a navigation exit transition by passing the transition scope to
 * NavDestinations.exitTransition with the fixed argument 3, returning its result untyped.
 */
package profile

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object ArgumentExtractorThree : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any = NavDestinations.exitTransition(p1, 3)
}
