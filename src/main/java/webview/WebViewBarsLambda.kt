/*
 * Supplies a navigation enter transition by delegating to NavDestinations.enterTransition with the
 * fixed argument 4.
 */
package webview

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object WebViewBarsLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>) = NavDestinations.enterTransition(it, 4)
}
