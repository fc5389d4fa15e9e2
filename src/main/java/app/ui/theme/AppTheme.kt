/*
 * Sets up the app-wide Compose theme. It wraps content in a MaterialTheme whose Material colors
 * are all unspecified, so the app's own ThemeColorScheme reaches the UI through LocalAppColors
 * instead. The same scope also provides ripple indication, accent-based text selection colors, a
 * fixed left-to-right layout direction and body1 as the default text style. Any UI that reads
 * LocalAppColors must sit inside AppTheme, because the local has no default value.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package app.ui.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Typography
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Palette used when AppTheme gets no colors: surface, accent and outline share one value, and
 * primary, background and onSurface share another.
 */
val DefaultAppColors = ThemeColorScheme(
    surface =           Color(0xFF21C378),
    primary =           Color(0xFFFFFFFF),
    secondary =         Color(0xFF333333),
    tertiary =          Color(0xFF212121),
    accent =            Color(0xFF21C378),
    background =        Color(0xFFFFFFFF),
    error =             Color(0xFF343635),
    onSurface =         Color(0xFFFFFFFF),
    outline =           Color(0xFF21C378),
)

/**
 * A static local, so replacing the provided instance recomposes the whole subtree instead of
 * tracking individual reads.
 */
val LocalAppColors = staticCompositionLocalOf<ThemeColorScheme> {
    // Reading LocalAppColors outside any AppTheme fails here with this message.
    error("No AppColorPalette provided")
}

/**
 * One copy of colors is remembered per composition, and its fields are overwritten from colors on
 * every recomposition. This way LocalAppColors keeps providing the same instance while still
 * reflecting the latest palette passed in.
 */
@Composable
fun AppTheme(
    colors: ThemeColorScheme = DefaultAppColors,
    typography: Typography = NunitoTypography.typography,
    content: @Composable () -> Unit
) {
    // Material colors stay unspecified; the app palette is provided through LocalAppColors
    MaterialTheme(
        colors = Colors(
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            isLight = true
        ),
        typography = typography,
        content = {
            val animatedColors = remember { colors.copy() }

            animatedColors.surface = colors.surface
            animatedColors.primary = colors.primary
            animatedColors.secondary = colors.secondary
            animatedColors.tertiary = colors.tertiary
            animatedColors.accent = colors.accent
            animatedColors.background = colors.background
            animatedColors.error = colors.error
            animatedColors.onSurface = colors.onSurface
            animatedColors.outline = colors.outline

            val ripple = rememberRipple()

            val selectionColors = remember(colors.accent) {
                // The handle uses the accent color and the selection background uses the accent at
                // 40% alpha; both are rebuilt only when the accent changes.
                TextSelectionColors(
                    handleColor = colors.accent,
                    backgroundColor = colors.accent.copy(alpha = 0.4f)
                )
            }
            CompositionLocalProvider(
                LocalIndication provides ripple,
                LocalRippleTheme provides AppRippleTheme,
                LocalTextSelectionColors provides selectionColors,
                LocalAppColors provides animatedColors,
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                // Text inside content without its own style falls back to typography.body1.
                ProvideTextStyle(typography.body1) {
                    content()
                }
            }
        }
    )
}
