/*
 * Supplies a navigation enter transition by passing the transition scope and the value 4 to
 * NavDestinations.enterTransition and returning its result unchanged.
 */
package phoneconfirmation

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object PhoneNumberSaverLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(backStackEntry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return NavDestinations.enterTransition(backStackEntry, 4)
    }
}
