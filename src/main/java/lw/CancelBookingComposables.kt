/*
 * Navigation content that ignores its back stack entry and shows the cancel booking dialog.
 */
package lw

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal val cancelBookingContent: @Composable (NavBackStackEntry) -> Unit = {
    showCancelBookingDialog()
}
