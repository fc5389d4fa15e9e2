/*
 * Returns the exit transition that NavDestinations builds for this scope with 3, whatever the
 * initial or target entry is.
 */
package scancode

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations

object ScanCodeNavigateLambda : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        return NavDestinations.exitTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>, 3)
    }
}
