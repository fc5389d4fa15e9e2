package app.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Colours held as observable state so reads from composables follow later changes.
 *
 * (Kotlin form of the decompiled class: its constructor took the nine colours as packed longs in
 * this order, each held in a mutableStateOf with the structural equality policy.)
 */
@Stable
class ThemeColorScheme(
    surface: Color,
    primary: Color,
    secondary: Color,
    tertiary: Color,
    accent: Color,
    background: Color,
    error: Color,
    onSurface: Color,
    outline: Color,
) {
    var surface by mutableStateOf(surface, structuralEqualityPolicy())
    var primary by mutableStateOf(primary, structuralEqualityPolicy())
    var secondary by mutableStateOf(secondary, structuralEqualityPolicy())
    var tertiary by mutableStateOf(tertiary, structuralEqualityPolicy())
    var accent by mutableStateOf(accent, structuralEqualityPolicy())
    var background by mutableStateOf(background, structuralEqualityPolicy())
    var error by mutableStateOf(error, structuralEqualityPolicy())
    var onSurface by mutableStateOf(onSurface, structuralEqualityPolicy())
    var outline by mutableStateOf(outline, structuralEqualityPolicy())

    fun copy(
        surface: Color = this.surface,
        primary: Color = this.primary,
        secondary: Color = this.secondary,
        tertiary: Color = this.tertiary,
        accent: Color = this.accent,
        background: Color = this.background,
        error: Color = this.error,
        onSurface: Color = this.onSurface,
        outline: Color = this.outline,
    ): ThemeColorScheme = ThemeColorScheme(surface, primary, secondary, tertiary, accent, background, error, onSurface, outline)
}
