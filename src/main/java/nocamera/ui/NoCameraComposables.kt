package nocamera.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Navigation destination content that shows the no-camera dialog.
 */
object NoCameraComposables {
    /**
     * Ignores the back stack entry; the view model comes from Hilt.
     */
    val noCameraContent: @Composable (NavBackStackEntry) -> Unit = {
        NoCameraFoundScreen.Content()
    }
}
