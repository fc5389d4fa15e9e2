/*
 * Shares one destination composable that ignores the back-stack entry and shows
 * RideHistoryListScreen with no arguments.
 */
package app.ui.ridehistory

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object RideHistorySingletons {
    val listComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { RideHistoryListScreen() }
}
