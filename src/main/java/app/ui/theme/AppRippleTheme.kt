/*
 * Supplies ripple colours and alphas through the deprecated RippleTheme API, so the file
 * suppresses both deprecation levels. The class applies one fixed colour and alpha; its companion,
 * usable wherever a RippleTheme is expected by the class name alone, defers to Material's
 * defaults.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package app.ui.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Ripple in [color] at [alpha] for every interaction state. The companion is the app-wide default
 * (AppTheme): Material's default ripple for the current content colour on a light theme.
 */

@Immutable
class AppRippleTheme(private val color: Color, private val alpha: Float) : RippleTheme {
    /**
     * Returns the constructor colour whatever the content colour.
     */
    @Composable
    override fun defaultColor(): Color = color

    /**
     * RippleAlpha takes dragged, focused, hovered and pressed alphas; all four get the same value,
     * so an alpha of 0.12f gives 0.12f in every state.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(alpha, alpha, alpha, alpha)

    /**
     * The companion object is itself a RippleTheme, so AppRippleTheme can be passed as a theme
     * value without creating an instance.
     */
    companion object : RippleTheme {
        // The default is computed from the current LocalContentColor, with lightTheme always true
        // whatever the actual theme.
        @Composable
        override fun defaultColor(): Color = RippleTheme.defaultRippleColor(LocalContentColor.current, lightTheme = true)

        // Alpha likewise comes from Material's default for the content colour on a light theme.
        @Composable
        override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(LocalContentColor.current, lightTheme = true)
    }
}
