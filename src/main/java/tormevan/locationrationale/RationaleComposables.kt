/*
 * Holds the navigation destination content that renders the location rationale screen and ignores
 * the back-stack entry.
 */
package tormevan.locationrationale

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object RationaleComposables {
    val rationaleComposable = @Composable { _: NavBackStackEntry ->
        LocationRationaleScreen()
    }
}
