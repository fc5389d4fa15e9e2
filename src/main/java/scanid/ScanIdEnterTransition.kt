/*
 * Exposes a lambda that builds this destination's enter transition by calling
 * NavDestinations.enterTransition with the back-stack scope and the fixed argument 2.
 */
package scanid

import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object ScanIdEnterTransition {
    val instance =
        { navBackStack: AnimatedContentTransitionScope<NavBackStackEntry> ->
            NavDestinations.enterTransition(navBackStack, 2)
        }
}
