/*
 * Decides how this screen exits based on the destination being navigated to. If that target
 * matches the scan-code route pattern, the screen is kept until transitions finish; otherwise the
 * result is null.
 */
package app.addpromocode

import app.extensions.RouteMatcher
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class ScanCodeRouteFilter :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {

    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {

        val matches =
            RouteMatcher.matchesPrefix(
                entry.targetState.destination,
                "scanCodeRoute/{argumentPlaceholder}"
            )

        // When the route matches, the result is KeepUntilTransitionsFinished; any other route yields null.
        return if (matches) {
            // with(entry) only scopes the expression; the returned value is the shared
            // KeepUntilTransitionsFinished object.
            with(entry) { ExitTransition.KeepUntilTransitionsFinished }
        }
        else null
    }

    companion object {
        val instance =
            ScanCodeRouteFilter()
    }
}
