/*
 * Supplies the navigation destination content, which ignores the back stack entry and shows
 * InsufficientFundsScreen.
 */
package insufficientfunds

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object InsufficientFundsContentHolder {

    val composableContent: @Composable (NavBackStackEntry) -> Unit = { InsufficientFundsScreen() }
}
