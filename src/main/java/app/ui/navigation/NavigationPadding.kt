/*
 * Holds the shared bottom spacings, in dp.
 */
package app.ui.navigation

import androidx.compose.ui.unit.dp

/** The space the sheets leave under their bottom button, above the navigation bar. */
object NavigationPadding {
    /**
     * BottomBarHeight, bottomContentPadding and Dimensions.bottomPadding all read this value, so
     * changing it moves all three.
     */
    val Bottom = 24.dp

    /** The space the home map's bottom buttons keep above the mode bar (when one is shown). */
    val ButtonSpacing = 16.dp
}
