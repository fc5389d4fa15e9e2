/*
 * Destination content lambda that ignores the back stack entry and shows the support screen.
 */
package app.navigation.support

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

val supportScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SupportScreen()
}
