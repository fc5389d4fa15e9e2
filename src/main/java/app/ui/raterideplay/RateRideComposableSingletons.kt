/*
 * Holds the composable destination content that shows the rate-ride dialog for a navigation entry.
 */
package app.ui.raterideplay

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object RateRideComposableSingletons {
    val rateRideLambda: @Composable (NavBackStackEntry) -> Unit = {
        RateRideGooglePlayDialog()
    }
}
