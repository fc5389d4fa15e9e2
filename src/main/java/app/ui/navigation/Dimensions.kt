/*
 * Re-exports NavigationPadding.Bottom (24 dp) under the name Dimensions.bottomPadding, so it
 * follows any change there.
 */
package app.ui.navigation

/** Spacing shared by the bottom sheets: the gap under a sheet's last button. */
object Dimensions {
    val bottomPadding = NavigationPadding.Bottom
}
