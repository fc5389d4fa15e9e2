/*
 * Holds one composable lambda that renders GalleNexScreen for a navigation entry, ignoring the
 * entry.
 */
package gallenex

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletons {
  internal val `lambda-1`: @Composable
  (NavBackStackEntry) -> Unit = @Composable {
    GalleNexScreen()
  }
}
