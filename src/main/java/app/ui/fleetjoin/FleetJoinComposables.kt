/*
 * Holds the navigation content that shows JoinFleetScreen and ignores the back-stack entry.
 */
package app.ui.fleetjoin

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object FleetJoinComposables {
    val joinScreenLambda: @Composable (NavBackStackEntry) -> Unit = { JoinFleetScreen() }
}
