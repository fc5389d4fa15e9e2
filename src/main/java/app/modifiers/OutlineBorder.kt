package app.modifiers

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.ui.theme.ColorPalette

/**
 * A thin outline in the divider/outline colour (paletteColor11), drawn around a flag image before
 * it is clipped (registration's country selector, the country list).
 */
fun Modifier.outlineBorder(width: Dp, shape: Shape): Modifier = border(width, ColorPalette.paletteColor11, shape)
