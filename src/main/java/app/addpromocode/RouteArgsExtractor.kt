/*
 * Supplies this screen's enter transition: the shared instance hands each transition scope to
 * NavDestinations.enterTransition with the fixed argument 4 and returns that result as Any?.
 */
package app.addpromocode

import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class RouteArgsExtractor :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {

        return NavDestinations.enterTransition(entry, 4)
    }

    companion object {
        val instance = RouteArgsExtractor()
    }
}
