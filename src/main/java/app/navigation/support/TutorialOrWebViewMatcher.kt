/*
 * Chooses an enter transition from the entry that navigation is coming from, mirroring
 * TutorialOrWebViewFilter for the same two route patterns.
 */
package app.navigation.support

import app.extensions.RouteMatcher.matchesPrefix
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object TutorialOrWebViewMatcher : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    /**
     * Tutorial entries get EnterTransition.None, web view entries the enter transition with 5, others null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = scope.initialState.let { entry ->
        when {
            // This check comes before the web view pattern, so an entry that matches both gets
            // EnterTransition.None.
            matchesPrefix(entry.destination, "tutorialRoute/{argumentPlaceholder}") -> EnterTransition.None
            // Returns whatever NavDestinations.enterTransition gives; the Any? return type lets
            // null, None and that result share one signature.
            matchesPrefix(entry.destination, "webViewRoute/{argumentPlaceholder}") -> NavDestinations.enterTransition(scope, 5)
            else -> null
        }
    }
}
