/*
 * Chooses an exit transition from the entry being navigated to. A tutorial target keeps this
 * screen until transitions finish, a web view target gets NavDestinations.exitTransition with 4,
 * and any other target gets null.
 */
package app.navigation.support

import app.extensions.RouteMatcher.matchesPrefix
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object TutorialOrWebViewFilter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = scope.targetState.let { entry ->
        when {

            // The tutorial pattern is checked first, so a destination that matches both patterns
            // gets the tutorial result.
            matchesPrefix(entry.destination, "tutorialRoute/{argumentPlaceholder}") -> with(scope) { ExitTransition.KeepUntilTransitionsFinished }

            matchesPrefix(entry.destination, "webViewRoute/{argumentPlaceholder}") -> NavDestinations.exitTransition(scope, 4)

            else -> null
        }
    }
}
