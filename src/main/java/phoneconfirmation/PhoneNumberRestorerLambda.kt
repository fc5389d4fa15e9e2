/*
 * Supplies a navigation exit transition by passing the transition scope and the value 5 to
 * NavDestinations.exitTransition and returning its result unchanged.
 */
package phoneconfirmation

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object PhoneNumberRestorerLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(backStackEntry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return NavDestinations.exitTransition(backStackEntry, 5)
    }
}
