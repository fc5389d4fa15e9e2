/*
 * Navigation destination content that ignores the animation scope and back stack entry it receives
 * and calls ProfileRoute with no arguments.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.profile.ProfileRoute

object ProfileScreenLambda {
    @Composable
    operator fun invoke(arg1: AnimatedContentScope, arg2: NavBackStackEntry) {
        ProfileRoute()
    }
}
