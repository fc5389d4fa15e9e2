/*
 * Holds a navigation-content lambda that renders DriverInfoScreen with its default view model and
 * ignores the back stack entry.
 */
package app.driverinfo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object DriverInfoPreviews {
    val previewContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        DriverInfoScreen()
    }
}
