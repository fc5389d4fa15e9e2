/*
 * Wraps the no-internet screen as a navigation composable; the back-stack entry it receives goes
 * unused.
 */
package app.nointernet

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object NoInternetComposables {
    val noInternetPreview: @Composable (NavBackStackEntry) -> Unit = {
        NoInternetScreen()
    }
}
