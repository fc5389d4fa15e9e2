/*
 * Holds the content lambda for the end-ride navigation destination, which ignores the back-stack
 * entry and renders EndRideRoute.
 */
package endride

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.endride.EndRideRoute

object EndRideComposables {

    val endRideComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _ ->
            EndRideRoute()
        }
}
