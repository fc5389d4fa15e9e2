package lv

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.fleetselect.SelectFleetScreen

/**
 * Ignores the NavBackStackEntry argument and always shows SelectFleetScreen.
 */
internal val fleetSelectContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { SelectFleetScreen() }
