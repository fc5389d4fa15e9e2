/*
 * Navigation content for the phone confirmation destination, run inside an animated content scope.
 * It ignores the back stack entry and renders PhoneConfirmationRoute.
 */
package phoneconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationRoute

object PhoneConfirmationComposables {
    val previewContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ ->
        PhoneConfirmationRoute()
    }
}
