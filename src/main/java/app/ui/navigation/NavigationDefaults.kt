/*
 * Holds one shared layout size, in dp.
 */
package app.ui.navigation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Layout values screens share with the navigation chrome: the gap under a screen's bottom button,
 * above the (already padded) system navigation bar.
 */
object NavigationDefaults {
    /**
     * Numerically equal to NavigationPadding.Bottom, but a separate value: editing one leaves the
     * other unchanged.
     */
    val bottomPadding: Dp = 24.dp
}
