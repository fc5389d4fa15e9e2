/*
 * Wraps DeleteRenlaLorScreen as navigation content and ignores the back stack entry it receives.
 */
package ev

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object DeleteScreenComposables {
    val previewContent: @Composable (NavBackStackEntry) -> Unit = { _ ->
        DeleteRenlaLorScreen()
    }
}
