/*
 * Enter transition used only when arriving from a destination whose route equals
 * webViewRoute/{argumentPlaceholder}, built by NavDestinations.enterTransition with 5. Any other
 * origin yields null.
 */
package profile

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ui.navigation.NavDestinations
import androidx.navigation.NavBackStackEntry

object WebViewRouteMatcher {
    operator fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return if (entry.initialState.destination.route == "webViewRoute/{argumentPlaceholder}") NavDestinations.enterTransition(
            entry,
            5
        ) else null
    }
}
