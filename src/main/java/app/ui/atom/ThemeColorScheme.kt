/*
 * Each constructor parameter is a plain argument, not a property. It only seeds the matching
 * mutable property below, which has its own snapshot state. The @Stable annotation tells Compose
 * that changes show up through that state, so composables given the same instance can be skipped.
 */
package app.ui.atom

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * The Atom palette that AtomTheme provides through LocalAtomColorPalette: each colour is held as
 * observable state, so AtomTheme can copy new colours into one remembered instance and only the
 * readers of a changed colour recompose.
 */
@Stable
class ThemeColorScheme(
    foregroundColor: Color,
    primaryBackgroundColor: Color,
    secondaryBackgroundColor: Color,
    primaryColor: Color,
    primaryWithOpacityColor: Color,
    onPrimaryColor: Color,
    onPrimaryWithOpacityColor: Color,
    tertiaryColor: Color,
    onTertiaryColor: Color,
    overlayColor: Color,
    tripDetailsPill: Color,
    tertiaryWithOpacityColor: Color,
    ctaButtonColor: Color,
    ctaButtonTextColor: Color,
    onEmphasisBackgroundColor: Color,
    warning: Color,
    onWarning: Color,
    contractBlueLight: Color,
) {
    /**
     * The structural policy compares with equals, so setting foregroundColor to an equal Color
     * records no change and recomposes nothing. Every property below follows the same pattern.
     */
    var foregroundColor by mutableStateOf(foregroundColor, structuralEqualityPolicy())
    var primaryBackgroundColor by mutableStateOf(primaryBackgroundColor, structuralEqualityPolicy())
    var secondaryBackgroundColor by mutableStateOf(secondaryBackgroundColor, structuralEqualityPolicy())
    var primaryColor by mutableStateOf(primaryColor, structuralEqualityPolicy())
    var primaryWithOpacityColor by mutableStateOf(primaryWithOpacityColor, structuralEqualityPolicy())
    var onPrimaryColor by mutableStateOf(onPrimaryColor, structuralEqualityPolicy())
    var onPrimaryWithOpacityColor by mutableStateOf(onPrimaryWithOpacityColor, structuralEqualityPolicy())
    var tertiaryColor by mutableStateOf(tertiaryColor, structuralEqualityPolicy())
    var onTertiaryColor by mutableStateOf(onTertiaryColor, structuralEqualityPolicy())
    var overlayColor by mutableStateOf(overlayColor, structuralEqualityPolicy())
    var tripDetailsPill by mutableStateOf(tripDetailsPill, structuralEqualityPolicy())
    var tertiaryWithOpacityColor by mutableStateOf(tertiaryWithOpacityColor, structuralEqualityPolicy())
    var ctaButtonColor by mutableStateOf(ctaButtonColor, structuralEqualityPolicy())
    var ctaButtonTextColor by mutableStateOf(ctaButtonTextColor, structuralEqualityPolicy())
    var onEmphasisBackgroundColor by mutableStateOf(onEmphasisBackgroundColor, structuralEqualityPolicy())
    var warning by mutableStateOf(warning, structuralEqualityPolicy())
    var onWarning by mutableStateOf(onWarning, structuralEqualityPolicy())
    /**
     * Adding a colour takes both a constructor parameter and a matching delegated property here.
     */
    var contractBlueLight by mutableStateOf(contractBlueLight, structuralEqualityPolicy())
}
