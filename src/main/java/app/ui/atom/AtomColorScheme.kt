/*
 * Pairs an eighteen-colour data class with a composition local and a wrapper composable. AtomTheme
 * applies the app theme colours and then provides the scheme, so any composable inside its content
 * reads it from LocalAtomColorScheme.
 */
package app.ui.atom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColorScheme

/**
 * Colours of the sidebar, the map controls and the badges, as the rider settings give them.
 */
@Immutable
data class AtomColorScheme(
    val sidebarIconColor: Color,
    val sidebarShareButtonBackgroundColor: Color,
    val sidebarShareButtonTextColor: Color,
    val topupActiveButtonColor: Color,
    val mapTopBarReservationBackgroundColor: Color,
    val mapTopBarReservationTextColor: Color,
    val mapSideButtonsBgColor: Color,
    val mapSideButtonsIconColor: Color,
    val scanToRideButtonBgColor: Color,
    val scanToRideButtonIconColor: Color,
    val sidebarTextColor: Color,
    val sidebarBgColor: Color,
    val sidebarPoweredByTextColor: Color,
    val sidebarNegativePriceColor: Color,
    val sidebarPositivePriceColor: Color,
    val activeMapFilterColor: Color,
    val taxiScheduleBadgeBgColor: Color,
    val taxiScheduleBadgeTextColor: Color,
)

/**
 * Reading this local outside an AtomTheme fails at once.
 */
val LocalAtomColorScheme = staticCompositionLocalOf<AtomColorScheme> {
    error("No AtomColorScheme provided")
}

/**
 * The app theme with [themeColors], and [atomColors] provided to the content through
 * LocalAtomColorScheme.
 */
@Composable
fun AtomTheme(
    themeColors: ThemeColorScheme,
    atomColors: AtomColorScheme,
    content: @Composable () -> Unit,
) {
    // The provider sits inside AppTheme, so content sees both the app theme and the scheme.
    // Because the local is static, supplying a different scheme recomposes the whole content, not
    // only the composables that read it.
    AppTheme(colors = themeColors) {
        CompositionLocalProvider(LocalAtomColorScheme provides atomColors, content = content)
    }
}
