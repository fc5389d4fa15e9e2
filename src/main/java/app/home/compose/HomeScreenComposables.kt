/*
 * Holds a navigation destination content lambda that ignores its scope and back-stack entry and
 * shows HomeRoute.
 */
package app.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

internal object HomeScreenComposables {
    val globalContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ -> HomeRoute() }
}
