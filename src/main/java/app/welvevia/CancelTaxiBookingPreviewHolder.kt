/*
 * Holds a composable lambda that ignores its back-stack entry and shows CancelTaxiBookingDialog.
 */
package app.welvevia

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object CancelTaxiBookingPreviewHolder {
    val previewLambda: @Composable (NavBackStackEntry) -> Unit = { CancelTaxiBookingDialog() }
}
