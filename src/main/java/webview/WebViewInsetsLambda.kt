/*
 * Supplies a navigation exit transition by delegating to NavDestinations.exitTransition with the
 * fixed argument 5.
 */
package webview

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ui.navigation.NavDestinations

object WebViewInsetsLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>) = NavDestinations.exitTransition(it, 5)
}
