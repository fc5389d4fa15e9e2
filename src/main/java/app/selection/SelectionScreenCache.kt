/*
 * Holds one shared composable lambda that ignores its back stack entry and shows SelectionScreen.
 */
package app.selection

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object SelectionScreenCache {
    val screenLambda: @Composable (NavBackStackEntry) -> Unit =
        { SelectionScreen() }
}
