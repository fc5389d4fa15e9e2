/*
 * Exposes a navigation destination composable that ignores its back stack entry and shows the
 * cancel-reservation dialog.
 */
package app.cancelreservation.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object CancelDialogLambdas {

    val dialogLambda: @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry ->
        showCancelReservationDialog()
    }
}
