package app.navigation.rides

import androidx.compose.runtime.Composable
import k1.l_2
import p6.i_2
import tormevan.app.ui.screens.rateride.RateRideScreen

/**
 * Route content for the rate-ride destination; the entry argument is unused.
 */
val rateRideScreen: @Composable l_2.(i_2) -> Unit = {
    RateRideScreen()
}
