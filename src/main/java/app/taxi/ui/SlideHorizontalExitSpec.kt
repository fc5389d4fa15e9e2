package app.taxi.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Returns null when the entry's arguments carry slideHorizontallyKey as true; otherwise the normal
 * exit with 2.
 */
object SlideHorizontalExitSpec : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    // No transition of its own when the entry was opened with slideHorizontallyKey set
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? =
        if ((entry.initialState as NavBackStackEntry).savedStateHandle.get<Boolean>("slideHorizontallyKey") == true) null
        else app.ui.navigation.NavDestinations.exitTransition(entry, 2)
}
