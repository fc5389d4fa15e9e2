/*
 * Holds a composable lambda for animated navigation content that ignores both its arguments and
 * shows CalendarScreen.
 */
package calendardialog

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.rentalcalendar.CalendarScreen

object TopBarComposables {
    val topBarLambda: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
        CalendarScreen()
    }
}
