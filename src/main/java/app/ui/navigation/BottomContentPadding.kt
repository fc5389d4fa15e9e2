package app.ui.navigation

import androidx.compose.ui.unit.Dp

/** Gap under a screen's last button (the fleet list's join button), as wide as its side margins. */
val bottomContentPadding: Dp = NavigationPadding.Bottom
