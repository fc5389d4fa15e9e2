/*
 * Returns the enter transition that NavDestinations builds for this scope with 2, whatever entry
 * is being left or entered.
 */
package scancode

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations

object ScanCodePopUpLambda : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        return NavDestinations.enterTransition(scope as AnimatedContentTransitionScope<NavBackStackEntry>, 2)
    }
}
