/*
 * Holds a composable destination lambda that ignores its AnimatedContentScope and back-stack entry
 * and only shows the scanid ScanIdScreen.
 */
package scanid

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

object ScanIdPreviews {
    val preview =
        @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            tormevan.app.ui.screens.scanid.ScanIdScreen()
        }
}
