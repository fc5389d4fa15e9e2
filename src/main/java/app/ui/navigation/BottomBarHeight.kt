package app.ui.navigation

import androidx.compose.ui.unit.Dp

/**
 * The space a screen keeps under its last bottom button (the ride details' invoice button; the
 * taxi home's where-to button adds it to the bottom bar's height).
 */
val BottomBarHeight: Dp = NavigationPadding.Bottom
