package app.ui.fleetjoin

import androidx.compose.runtime.Composable
import p6.i_2

object FleetJoinComposables {
    /**
     * The argument is ignored; the screen takes its view model from Hilt.
     */
    val joinScreenLambda: @Composable (i_2) -> Unit = { JoinFleetScreen() }
}
