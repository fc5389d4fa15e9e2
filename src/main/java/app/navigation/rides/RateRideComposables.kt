/*
 * Destination content lambda that ignores the back stack entry and shows the rate-ride screen.
 */
package app.navigation.rides

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.rateride.RateRideScreen

val rateRideScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    RateRideScreen()
}
