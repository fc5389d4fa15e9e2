/*
 * Transition lambda that always delegates to NavDestinations.exitTransition with argument 3, for
 * every route, without any prefix check.
 */
package px

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object PaymentRouteArgsLambda : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>,
    ) =
            NavDestinations.exitTransition(
        scope,
        3,
    )
}
