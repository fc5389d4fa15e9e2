/*
 * Builds the Switch colour set from the theme. The four enabled colours come straight from the
 * palette and the accent, and the four disabled ones are the same colours at
 * ContentAlpha.disabled. All eight are passed positionally to ButtonColors as the raw bits of each
 * Color's value.
 */
package app.ui.components

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors

/**
 * Default colours of [Switch], from the theme as [toggle] picks them for the Material switch:
 * accent thumb on a paletteColor11 track when checked, white thumb on a paletteColor12 track when
 * not; disabled states use the same colours at the disabled content alpha. The order is the one
 * [ButtonColors] reads: [ColorProvider.enabledColor] gives the track (Switch draws it first),
 * [ColorProvider.disabledColor] the thumb.
 */
@Composable
fun switchColors(): ColorProvider {
    val checkedTrack = ColorPalette.paletteColor11
    // Read from LocalAppColors, so the checked thumb follows the accent of whichever theme
    // provides it.
    val checkedThumb = LocalAppColors.current.accent
    val uncheckedTrack = ColorPalette.paletteColor12
    val uncheckedThumb = Color.White
    return ButtonColors(
        checkedTrack.value.toLong(),
        checkedThumb.value.toLong(),
        uncheckedTrack.value.toLong(),
        uncheckedThumb.value.toLong(),
        checkedTrack.copy(alpha = ContentAlpha.disabled).value.toLong(),
        checkedThumb.copy(alpha = ContentAlpha.disabled).value.toLong(),
        uncheckedTrack.copy(alpha = ContentAlpha.disabled).value.toLong(),
        uncheckedThumb.copy(alpha = ContentAlpha.disabled).value.toLong()
    )
}
