/*
 * Exit transition used only when the target destination's route equals
 * webViewRoute/{argumentPlaceholder}, built by NavDestinations.exitTransition with 4. Any other
 * target yields null.
 */
package profile

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object WebViewArgumentMatcher : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = if (p1.targetState.destination.route == "webViewRoute/{argumentPlaceholder}") NavDestinations.exitTransition(p1, 4) else null
}
