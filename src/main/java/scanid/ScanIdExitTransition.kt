/*
 * Exposes a lambda that builds this destination's exit transition by calling
 * NavDestinations.exitTransition with the back-stack scope and the fixed argument 3.
 */
package scanid

import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

object ScanIdExitTransition {
    val instance =
        { navBackStack: AnimatedContentTransitionScope<NavBackStackEntry> ->
            NavDestinations.exitTransition(navBackStack, 3)
        }
}
