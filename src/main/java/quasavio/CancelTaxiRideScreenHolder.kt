/*
 * Holds the destination lambda, which ignores its back-stack entry and renders
 * CancelTaxiRideContent.
 */
package quasavio

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object CancelTaxiRideScreenHolder {
    val screenLambda: @Composable (NavBackStackEntry) -> Unit = { _ ->
        CancelTaxiRideContent()
    }
}
