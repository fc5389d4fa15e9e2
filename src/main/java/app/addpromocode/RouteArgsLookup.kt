/*
 * Supplies the matching exit transition: the shared instance hands each transition scope to
 * NavDestinations.exitTransition with the fixed argument 5 and returns the result as Any?.
 */
package app.addpromocode

import app.ui.navigation.NavDestinations
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class RouteArgsLookup : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return NavDestinations.exitTransition(entry, 5)
    }

    companion object {

        val instance = RouteArgsLookup()
    }
}
