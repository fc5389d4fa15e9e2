/*
 * Transition lambda that always delegates to NavDestinations.enterTransition with argument 2, with
 * no route check, unlike the prefix-filtered payment transitions.
 */
package px

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object PaymentPopEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) =
            NavDestinations.enterTransition(
        scope,
        2,
    )
}
